#!/bin/bash
# Prepare Android libraries for a plain Maven build:
#  1. jetify every aar (android.support.* -> androidx.*), 2. explode it under target/aars/<groupId.artifactId>,
#  3. unzip its classes.jar + libs/*.jar into target/classes (on the compile and test classpaths),
#  4. aapt: R.java for the app + every aar package, and target/resources.ap_ for Robolectric.
# usage: aapt-r.sh <basedir> <targetdir> <framework-res.apk> <jetifier classpath>
set -euo pipefail
BASE=$1; TARGET=$2; FRAMEWORK=${3:-/usr/share/android-framework-res/framework-res.apk}; JETIFIER_CP=${4:-}
AARS=$TARGET/aars
CLASSES=$TARGET/classes
RDIR=$TARGET/generated-sources/r
mkdir -p "$AARS" "$CLASSES" "$TARGET/aar-jetified"

# 1. jetify the aars that changed since last run (one JVM for all of them)
MAP=()
for f in "$TARGET"/aar-files/*.aar; do
  out="$TARGET/aar-jetified/$(basename "$f")"
  if [ ! -f "$out" ] || [ "$f" -nt "$out" ]; then MAP+=("$f" "$out"); fi
done
if [ ${#MAP[@]} -gt 0 ]; then
  if [ -n "$JETIFIER_CP" ]; then
    echo "jetifier: $(( ${#MAP[@]} / 2 )) aars" >&2
    java -cp "$JETIFIER_CP" "$BASE/tools/Jetify.java" "${MAP[@]}"
  else
    for ((i=0; i<${#MAP[@]}; i+=2)); do cp "${MAP[i]}" "${MAP[i+1]}"; done
  fi
fi

# 2+3. explode each (jetified) aar once; classes go to target/classes
for f in "$TARGET"/aar-jetified/*.aar; do
  d="$AARS/$(basename "$f" .aar)"
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' -d "$CLASSES"  # keep META-INF/*.kotlin_module: kotlinc needs it for top-level/extension functions
    done
    touch "$d"
  fi
done

# 4. aapt
RESARGS=(-S "$BASE/src/main/res")
# aars whose res/ cannot be linked here (their own resource deps are not served): classes only
SKIP_RES=" ${AAPT_SKIP_RES:-} "
PKGS=()
for d in "$AARS"/*/; do
  d=${d%/}
  m="$d/AndroidManifest.xml"; [ -f "$m" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1)
  [ -n "$pkg" ] && PKGS+=("$pkg")
  case "$SKIP_RES" in *" $(basename "$d") "*) echo "aapt: skipping res of $(basename "$d")" >&2; continue;; esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RESARGS+=(-S "$d/res"); fi
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" ${AAPT_EXTRA_PACKAGES:-alltele.minasidor} | sort -u | paste -sd: -)
rm -rf "$RDIR"; mkdir -p "$RDIR" "$TARGET/robolectric-config/com/android/tools"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" "${RESARGS[@]}" $([ -d "$BASE/src/main/assets" ] && echo -A "$BASE/src/main/assets") \
  --extra-packages "$EXTRA" \
  -I "$FRAMEWORK" -J "$RDIR" -F "$TARGET/resources.ap_"
# Robolectric (binary resources) reads this from the test classpath
cat > "$TARGET/robolectric-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$TARGET/resources.ap_
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_custom_package=universal.minasidor
PROPS
echo "aapt: $(find "$RDIR" -name R.java | wc -l) R.java files, $(( ${#RESARGS[@]} / 2 )) res dirs" >&2
