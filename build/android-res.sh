#!/usr/bin/env bash
# Android resource/AAR step for a plain-Maven build (exec-maven-plugin, generate-sources).
#  in : target/aars/main/*.aar (compile+runtime scope), target/aars/test/*.aar (all scopes),
#       both copied there by maven-dependency-plugin:copy-dependencies
#  out: target/aars/x/<name>/     each AAR unpacked once
#       target/classes/            classes.jar (+ libs/*.jar) of main AARs  -> compile + test class path
#       target/test-classes/       classes.jar of test-only AARs (androidx.test:monitor, ...)
#       target/generated-sources/r R.java for the app and for every AAR package (aapt --extra-packages)
#       target/app-resources.ap_   resource APK (resources.arsc + compiled XML) for Robolectric
#       target/test-classes/com/android/tools/test_config.properties  (Robolectric build-system API)
set -euo pipefail
BASE=$1; TARGET=$2; FRAMEWORK=$3
X=$TARGET/aars/x; GEN=$TARGET/generated-sources/r; GEN_TMP=$TARGET/aapt/r
mkdir -p "$TARGET/classes" "$TARGET/test-classes" "$GEN" "$GEN_TMP" "$X"

unpack() { # $1 = .aar file, $2 = destination classes dir; prints unpacked dir
  local aar=$1 dest=$2 name; name=$(basename "$aar" .aar)
  local d=$X/$name stamp=$X/$name.$(basename "$dest").stamp
  if [ ! -e "$d/.unpacked" ] || [ "$aar" -nt "$d/.unpacked" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
    # aapt v1 does not know some things aapt2 writes into AAR values (<id name>, <macro>, ...)
    [ -d "$d/res" ] && python3 "$BASE/build/aar-res-fix.py" "$d"
    touch "$d/.unpacked"; rm -f "$stamp"
  fi
  if [ ! -e "$stamp" ]; then
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      # keep META-INF/*.kotlin_module (Kotlin needs it for top-level functions of -ktx libraries),
      # append META-INF/services/* instead of overwriting, drop the manifest
      local tmp=$X/.tmp; rm -rf "$tmp"; mkdir -p "$tmp"; unzip -q -o "$j" -d "$tmp"
      rm -f "$tmp/META-INF/MANIFEST.MF"
      if [ -d "$tmp/META-INF/services" ]; then
        mkdir -p "$dest/META-INF/services"
        for s in "$tmp"/META-INF/services/*; do cat "$s" >> "$dest/META-INF/services/$(basename "$s")"; done
        rm -rf "$tmp/META-INF/services"
      fi
      cp -r "$tmp/." "$dest/"; rm -rf "$tmp"
    done
    touch "$stamp"
  fi
  echo "$d"
}

APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
RES_ARGS=(); PKGS=()
for aar in "$TARGET"/aars/main/*.aar; do
  [ -f "$aar" ] || continue
  d=$(unpack "$aar" "$TARGET/classes")
  [ -d "$d/res" ] && RES_ARGS+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && PKGS+=("$p")
done
for aar in "$TARGET"/aars/test/*.aar; do
  [ -f "$aar" ] || continue
  [ -f "$TARGET/aars/main/$(basename "$aar")" ] || unpack "$aar" "$TARGET/test-classes" >/dev/null
done

# R of the packages that the code imports it from, beside the app's own
PKGS+=(com.lorvaria.base com.obraren.sceneadsdk com.obraren.sceneadsdk.iqiyicore com.obraren.sceneadsdk.kuaishoucore
  com.obraren.tool.base com.obraren.tool.statistics com.obraren.content.baidu com.quavafen.baidu com.test.rommatch
  com.clean.calendar com.haibin.calendarview skin.support com.x.s.ig com.speed.version.clean unnamed)
EXTRA=$(printf '%s\n' "${PKGS[@]+"${PKGS[@]}"}" | grep -v '^$' | sort -u | paste -sd: - || true)
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${RES_ARGS[@]+"${RES_ARGS[@]}"}" "${ASSETS[@]+"${ASSETS[@]}"}" \
  -I "$FRAMEWORK" \
  -J "$GEN_TMP" \
  ${EXTRA:+--extra-packages "$EXTRA"} \
  -F "$TARGET/app-resources.ap_"
# copy only R.java files whose content changed, so javac/kotlinc staleness checks stay quiet on warm builds
( cd "$GEN_TMP" && find . -name '*.java' ) | while read -r f; do
  cmp -s "$GEN_TMP/$f" "$GEN/$f" || { mkdir -p "$(dirname "$GEN/$f")"; cp "$GEN_TMP/$f" "$GEN/$f"; }
done

# Robolectric "build system API": where the manifest and the resource APK are (binary resources, Robolectric's default)
CFG=$TARGET/test-classes/com/android/tools/test_config.properties
mkdir -p "$(dirname "$CFG")"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$BASE/src/main/AndroidManifest.xml" "$TARGET/app-resources.ap_" "$APP_PKG" > "$CFG"
