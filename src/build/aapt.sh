#!/bin/bash
# Unpacks the AARs that Maven copied to target/aars (classes.jar into target/classes, the test
# monitor's into target/test-classes), then runs Debian's aapt over the app's res/ and every unpacked AAR's res/: generates the R classes
# (target/generated-sources/r) and the binary resources that Robolectric reads (target/resources.ap_).
set -euo pipefail
base=$1; target=$2
aars=$target/aars
gen=$target/generated-sources/r
for a in "$aars"/*.aar; do
  d=${a%.aar}
  [ -f "$d/AndroidManifest.xml" ] && continue
  mkdir -p "$d" && unzip -q -o "$a" -d "$d"
  out=$target/classes; [ "$(basename "$d")" = test-monitor ] && out=$target/test-classes
  [ -f "$d/classes.jar" ] && mkdir -p "$out" && unzip -q -o "$d/classes.jar" -d "$out" -x 'META-INF/*'
done
rm -rf "$gen"; mkdir -p "$gen" "$target/test-classes/com/android/tools"
args=(-S "$base/src/main/res")
[ -d "$base/src/main/assets" ] && args+=(-A "$base/src/main/assets")
# the own libraries read their own R too
pkgs=(cn.privalio.gz.common cn.privalio.switch_tab com.lanlato.common io.github.solrera.avoidonresult)
for d in "$aars"/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  [ "$(basename "$d")" = test-monitor ] && continue
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && args+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" --extra-packages "$extra" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.velratix.cardealer
PROPS
