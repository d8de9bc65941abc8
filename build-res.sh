#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin copied the AARs:
#  1. unzips every AAR and puts its classes.jar (and libs/*.jar) into target/classes
#     (test-only AARs from target/aar-test go to target/test-classes);
#  2. compiles each AAR's res/ and the app's src/main/res with aapt2, links them against Debian's
#     framework-res.apk into target/resources.ap_ and writes R.java for the app and each library package;
#  3. writes com/android/tools/test_config.properties, which Robolectric reads, into target/test-classes.
set -euo pipefail
cd "$(dirname "$0")"
command -v aapt2 >/dev/null && command -v unzip >/dev/null ||
  { echo "build-res.sh: needs aapt2 and unzip: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
B=$PWD/target
FW=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
APP_PKG=$(pkg_of src/main/AndroidManifest.xml)

# nothing to do when nothing changed since the last run
if [ -f "$B/resources.ap_" ] && [ -f "$B/test-classes/com/android/tools/test_config.properties" ] && [ -z "$(find src/main/res src/main/AndroidManifest.xml src/main/assets "$B"/aar "$B"/aar-test build-res.sh -newer "$B/resources.ap_" 2>/dev/null | head -1)" ]; then
  exit 0
fi

rm -rf "$B/aar-x" "$B/res-flat" "$B/generated-sources/r"
mkdir -p "$B/aar-x" "$B/res-flat" "$B/generated-sources/r" "$B/classes" "$B/test-classes/com/android/tools"

extra=(); flats=()
for f in "$B"/aar/*.aar "$B"/aar-test/*.aar; do
  [ -e "$f" ] || continue
  n=$(basename "$f" .aar); d=$B/aar-x/$n
  unzip -qo "$f" -d "$d"
  case "$f" in */aar-test/*) out=$B/test-classes ;; *) out=$B/classes ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -e "$j" ] && unzip -qo "$j" -d "$out"
  done
  if [ "$out" = "$B/classes" ] && [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    aapt2 compile --dir "$d/res" -o "$B/res-flat/$n.zip"
    flats+=(-R "$B/res-flat/$n.zip")
    extra+=("$(pkg_of "$d/AndroidManifest.xml")")
  fi
done

aapt2 compile --dir src/main/res -o "$B/res-flat/app.zip"
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt2 link -o "$B/resources.ap_" -I "$FW" --manifest src/main/AndroidManifest.xml "${assets[@]}" \
  --auto-add-overlay --java "$B/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${extra[*]}")" \
  "${flats[@]}" -R "$B/res-flat/app.zip"   # overlays: a resource defined twice takes the later one, the app's last

cat > "$B/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$B/resources.ap_
android_custom_package=$APP_PKG
PROPS
