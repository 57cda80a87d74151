#!/usr/bin/env bash
# Brings the AARs to javac, aapt and Robolectric: unpacks their classes into target/classes
# (test AARs into target/test-classes), rewrites the resource folders for Debian's aapt v1,
# makes R for the app and for each library package, and writes Robolectric's test_config.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
rm -rf "$T/aar" "$T/res" "$T/generated-sources/r" "$T/rtxt"
mkdir -p "$T/aar" "$T/res" "$T/generated-sources/r" "$T/rtxt" "$T/classes" "$T/test-classes/com/android/tools"

unpack() { # aar, classes dir
  local d="$T/aar/$(basename "$1" .aar)"
  unzip -qo "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$2" -x 'META-INF/*'
  done
  return 0
}

# Debian's aapt is v1 against Android 10's framework: rewrite what it cannot read.
rewrite() { # res dir in, res dir out
  cp -r "$1" "$2"
  find "$2" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?' -exec rm -rf {} +
  find "$2" -path '*/values*' -name '*.xml' -exec sed -i \
    -e 's/<id name=/<item type="id" name=/g; s#</id>#</item>#g' \
    -e 's/\(<attr name="android:[^"]*"\) format="[^"]*"/\1/g; s/<attr format="[^"]*" \(name="android:\)/<attr \1/g' \
    -e 's#<dimen \([^>]*\)>\([-0-9.]*%\)</dimen>#<item type="dimen" format="fraction" \1>\2</item>#g' {} +
  find "$2" \( -path '*/layout*' -o -path '*/menu*' -o -path '*/xml*' \) -name '*.xml' \
    -exec sed -i 's#"@id/#"@+id/#g' {} +
}

args=()
rewrite src/main/res "$T/res/app"
args+=(-S "$T/res/app")
for aar in "$T"/aars/main/*.aar; do
  unpack "$aar" "$T/classes"
  d="$T/aar/$(basename "$aar" .aar)"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    rewrite "$d/res" "$T/res/$(basename "$d")"
    args+=(-S "$T/res/$(basename "$d")")
  fi
done
for aar in "$T"/aars/test/*.aar; do
  [ -f "$aar" ] && unpack "$aar" "$T/test-classes"
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" --output-text-symbols "$T/rtxt" -F "$T/resources.ap_"

# Library code reads R of its own package: give it the app's values for its symbols.
for d in "$T"/aar/*/; do
  [ -s "$d/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  cat "$d/R.txt" >> "$T/rtxt/$pkg.lib"
done
for f in "$T"/rtxt/*.lib; do
  pkg=$(basename "$f" .lib)
  out="$T/generated-sources/r/${pkg//.//}/R.java"
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" '
    FNR == NR { x = $4; for (i = 5; i <= NF; i++) x = x " " $i; v[$2 " " $3] = x; next }
    !(($2 " " $3) in v) || seen[$2 " " $3]++ { next }
    { t[$2] = t[$2] "    public static " $1 " " $3 " = " v[$2 " " $3] ";\n" }
    END {
      printf "package %s;\n\npublic final class R {\n", pkg
      for (k in t) printf "  public static final class %s {\n%s  }\n", k, t[k]
      print "}"
    }' "$T/rtxt/R.txt" "$f" > "$out"
done

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.jiasheng.decide
PROPS
