#!/usr/bin/env bash
# Build step run by Maven at generate-sources: unpacks the AAR libraries (their classes go to the
# class folders, their res/ to one folder each), then has Debian's aapt make R for dfmv.cl and every
# library package, and the resource apk that Robolectric reads through test_config.properties.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t="$base/target"
mkdir -p "$t/classes" "$t/test-classes" "$t/aar" "$t/generated-sources/r" "$t/generated-test-resources/config/com/android/tools"

unpack() { # $1 = folder of AARs, $2 = class folder
  for a in "$1"/*.aar; do
    [ -e "$a" ] || continue
    n=$(basename "$a" .aar); d="$t/aar/$n"
    [ -e "$d/.done" ] && continue
    rm -rf "$d"; mkdir -p "$d"
    (cd "$d" && jar xf "$a")
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -e "$j" ] && (cd "$2" && jar xf "$j" && rm -rf META-INF/*.SF META-INF/*.RSA META-INF/*.DSA)
    done
    if [ -d "$d/res" ]; then
      find "$d/res" -name '*.xml' -exec sed -i -E \
        -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' \
        -e 's/<id name="([^"]*)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
    fi
    touch "$d/.done"
  done
}
unpack "$t/aars/main" "$t/classes"
unpack "$t/aars/test" "$t/test-classes"

# Every @+id, declared once, so that an @id used before its @+id resolves.
ids="$t/ids/values"; mkdir -p "$ids"
{
  echo '<?xml version="1.0" encoding="utf-8"?><resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_]+' "$base/src/main/res" "$t"/aar/*/res 2>/dev/null | sed 's/@+id\///' | sort -u |
    sed 's/.*/<item type="id" name="&"\/>/'
  echo '</resources>'
} > "$ids/ids.xml"

sflags=(-S "$base/src/main/res")
pkgs=()
for d in "$t"/aar/*/; do
  [ -d "$d/res" ] && sflags+=(-S "$d/res")
  if [ -f "$d/AndroidManifest.xml" ] && [ -d "$d/res" ]; then
    pkgs+=("$(grep -oE 'package="[^"]+"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
sflags+=(-S "$t/ids")
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -v '^dfmv.cl$' | paste -sd:)

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${sflags[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$t/resources.ap_" \
  -J "$t/generated-sources/r" --extra-packages "$extra"

cat > "$t/generated-test-resources/config/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$t/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=dfmv.cl
EOF
