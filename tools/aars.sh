#!/bin/bash
# Puts the classes of the exploded AARs on the class paths and runs Debian's aapt to make R and the
# resource package that Robolectric reads. Args: exploded-dir target-dir project-dir framework-res.apk
set -e
ex=$1; target=$2; base=$3; fw=$4
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r" "$target/aar/res"
for d in "$ex"/*/; do
  d=${d%/}; name=$(basename "$d"); scope=${name##*_}
  out="$target/classes"; [ "$scope" = test ] && out="$target/test-classes"
  if [ ! -f "$d/.unpacked" ]; then
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -x 'META-INF/MANIFEST.MF' -d "$out"
    done
    touch "$d/.unpacked"
  fi
done
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$target/app.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.bravalia.oriyacalender
P
stamp="$target/aar/aapt.stamp"
if [ -f "$stamp" ] && [ -f "$target/app.ap_" ] && [ -z "$(find "$base/src/main/res" "$base/src/main/assets" "$base/src/main/AndroidManifest.xml" "$base/pom.xml" -newer "$stamp" -print -quit)" ]; then
  exit 0
fi
args=(); pkgs=com.lanmevo.mantra.musicplayer
for d in "$ex"/*/; do
  d=${d%/}; name=$(basename "$d"); scope=${name##*_}
  [ "$scope" = test ] && continue
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  r="$target/aar/res/$name"; rm -rf "$r"; cp -r "$d/res" "$r"
  find "$r" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
  args+=(-S "$r")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs="$pkgs:$p"
done
rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --min-sdk-version 21 --target-sdk-version 29 --extra-packages "$pkgs" \
  -M "$base/src/main/AndroidManifest.xml" -I "$fw" -S "$base/src/main/res" "${args[@]}" \
  -A "$base/src/main/assets" -J "$target/generated-sources/r" -F "$target/app.ap_"
# R's ids are inlined into compiled classes: have javac compile everything again
rm -rf "$target/maven-status/maven-compiler-plugin"
touch "$stamp"
