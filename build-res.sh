#!/usr/bin/env bash
# Run by pom.xml before compiling: puts each AAR's classes onto the class path, links the app's
# and the AARs' resources with aapt into target/resources.ap_ and writes Robolectric's test config.
set -euo pipefail
cd "$(dirname "$0")"
T=$PWD/target
rm -rf "$T/aar-res" "$T/generated-sources/aapt"
mkdir -p "$T/aar-res" "$T/generated-sources/aapt" "$T/classes" "$T/test-classes/com/android/tools"
resdirs=() packages=()
for aar in "$T"/aars/*/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar-res/$name
  unzip -qo "$aar" -d "$dir"
  classes=$T/classes
  [[ $aar == */test/* ]] && classes=$T/test-classes
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
  done
  [[ $aar == */test/* ]] && continue
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  if [ -d "$dir/res" ]; then
    # aapt1 knows neither <id name=".."/>, format on android: attributes, nor forward @id references
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's/<id name="([^"]*)"[[:space:]]*\/>/<item type="id" name="\1"\/>/g' \
      -e 's/(<attr name="android:[^"]*") format="[^"]*"/\1/g' \
      -e 's/<attr format="[^"]*" (name="android:[^"]*")/<attr \1/g' {} +
    find "$dir/res" -path '*/layout*/*.xml' -exec sed -i 's/="@id\//="@+id\//g' {} +
    resdirs+=("$dir/res")
  fi
done
args=()
while IFS= read -r r; do args+=(-S "$r"); done < <(printf '%s\n' "${resdirs[@]}" | sort)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${args[@]}" \
  -J "$T/generated-sources/aapt" --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$T/resources.ap_"
# the committed R.java keeps the app's ids
rm "$T/generated-sources/aapt/com/rallabex/evenoddpredict/R.java"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.rallabex.evenoddpredict
EOF
