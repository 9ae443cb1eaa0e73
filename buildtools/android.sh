#!/bin/bash
# The Android build steps Maven lacks, run at generate-sources by pom.xml:
# puts every AAR's classes on the class path, runs aapt for R (app and library packages) and the
# resource apk with the assets, and writes Robolectric's test_config.properties.
set -euo pipefail
T=$1
B=$(cd "$(dirname "$0")/.." && pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

rm -rf "$T/classes" "$T/test-classes" "$T/kotlin-classes" "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/classes" "$T/kotlin-classes" "$T/aar" "$T/generated-sources/r" "$T/test-classes/com/android/tools"

# AARs: classes onto the class path, resources (rewritten for aapt v1) into the link.
RES_ARGS=()
PACKAGES=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  mkdir -p "$dir"
  (cd "$dir" && jar xf "$aar")
  for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$j" ] && (cd "$T/classes" && jar xf "$j")
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:)#<attr \1#g' {} +
    find "$dir/res" -name '*.xml' -not -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    RES_ARGS+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    PACKAGES+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
rm -rf "$T/aars"
rm -rf "$T/classes/META-INF/versions" "$T/classes/META-INF/MANIFEST.MF"

EXTRA=$(IFS=:; echo "${PACKAGES[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" "${RES_ARGS[@]}" \
  -A "$B/src/main/assets" -I "$FRAMEWORK" \
  -J "$T/generated-sources/r" --extra-packages "$EXTRA" -F "$T/resources.ap_"
javac -nowarn -encoding UTF-8 -d "$T/classes" $(find "$T/generated-sources/r" -name '*.java')

# The Parcelize compiler plugin, made loadable by kotlin-maven-plugin's compiler.
TOOLS="$T/build-tools"
java -cp "$TOOLS/asm.jar:$TOOLS/asm-commons.jar" "$B/buildtools/Relocate.java" \
  "$TOOLS/kotlin-parcelize-compiler.jar" "$TOOLS/parcelize.jar"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.drasaro.tortelin
PROPS
