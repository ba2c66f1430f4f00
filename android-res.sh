#!/bin/sh
# Android build steps that Maven lacks, run by maven-antrun-plugin with the path of every AAR:
# unpacks each AAR (its classes into target/classes), runs aapt over src/main/res, the AARs' res/
# and src/main/assets (R.java, target/resources.ap_), and points Robolectric at the result.
set -eu
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
if ! command -v aapt >/dev/null 2>&1 || [ ! -f "$FRAMEWORK" ]; then
  echo "android-res.sh: aapt or $FRAMEWORK missing: apt-get install -y aapt android-framework-res" >&2
  exit 1
fi
B=$PWD/target
rm -rf "$B/aar" "$B/generated-sources/r"
mkdir -p "$B/aar" "$B/classes" "$B/generated-sources/r" "$B/test-classes/com/android/tools"

unz() {
  if command -v unzip >/dev/null 2>&1; then unzip -qo "$1" -d "$2"
  else mkdir -p "$2" && (cd "$2" && jar xf "$1"); fi
}
PKGS=""
for aar in "$@"; do
  d=$B/aar/$(basename "$aar" .aar)
  unz "$aar" "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unz "$j" "$B/classes"; fi
  done
  PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
done
rm -f "$B/classes/META-INF/MANIFEST.MF"

set -- -S src/main/res
for r in "$B"/aar/*/res; do
  if [ -d "$r" ]; then set -- "$@" -S "$r"; fi
done
if [ -d src/main/assets ]; then set -- "$@" -A src/main/assets; fi

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" "$@" \
  --extra-packages "${PKGS#:}" -J "$B/generated-sources/r" -F "$B/resources.ap_"

cat > "$B/test-classes/com/android/tools/test_config.properties" <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$B/resources.ap_
END
