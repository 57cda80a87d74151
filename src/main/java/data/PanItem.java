/*
 * Decision template read from and written to the JSON kept in AppSettings: toJson serialises the
 * public fields by name and parseList reads those same four keys back.
 */
package data;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 转盘模版
 */
public class PanItem {
    public String title;
    public int type;
    public String emoji;
    public List<String> options = new ArrayList<>();

    public PanItem() {
    }

    /**
     * Needs all four keys, since an absent key makes get return null and the next call throw;
     * Gson's default toJson omits null fields, so saved items need a non-null title and emoji to
     * be read back.
     */
    public PanItem(JsonObject json) {
        title = json.get("title").getAsString();
        type = json.get("type").getAsInt();
        emoji = json.get("emoji").getAsString();
        for (JsonElement option : json.get("options").getAsJsonArray()) {
            options.add(option.getAsString());
        }
    }

    public static List<PanItem> parseList(String json) {
        List<PanItem> items = new ArrayList<>();
        // Input must be a JSON array; the unset default "-1" is a number, so parsing it throws.
        JsonArray array = new JsonParser().parse(json).getAsJsonArray();
        for (JsonElement element : array) {
            items.add(new PanItem(element.getAsJsonObject()));
        }
        return items;
    }

    public static String toJson(List<PanItem> items) {
        return new Gson().toJson(items);
    }
}
