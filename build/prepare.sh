#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (pom.xml, exec-maven-plugin):
#  1. mirrors the files that build/sources.txt lists (the project's, and the stand-ins under
#     stubs/java) into target/src-build, the one source root that javac and kotlinc read;
#  2. puts the classes of the AARs that maven-dependency-plugin unpacked under target/aars (and
#     target/test-aars) on the compile and test class paths;
#  3. links src/main/res with the AARs' res using Debian's aapt: R.java for the app and each
#     library package, and the resources apk that Robolectric reads through
#     com/android/tools/test_config.properties.
set -euo pipefail
shopt -s globstar nullglob
cd "$(dirname "$0")/.."
T="${1:-target}"            # the build folder
EXTRA="${2:-}"              # a second list of sources, if any
T=$(mkdir -p "$T" && cd "$T" && pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# 1. Sources. A line of the lists names files under src/main/java (app/**/*.java), or, when it
#    starts with stubs/, stand-in files under stubs/java (stubs/java/androidx/databinding/*.java).
#    Only listed files are compiled: stand-ins too come into the build by a line. A line that
#    starts with ! leaves the files it names out again (!app/telemetry/*.java).
SRC="$T/src-build"
rm -rf "$SRC"; mkdir -p "$SRC"
cat build/sources.txt ${EXTRA:+"$EXTRA"} > "$T/sources.all"
: > "$T/sources.out"
while IFS= read -r pat || [ -n "$pat" ]; do
  pat="${pat%%#*}"; pat="${pat//[[:space:]]/}"
  [ -z "$pat" ] && continue
  out=0; [ "${pat:0:1}" = "!" ] && { out=1; pat="${pat:1}"; }
  case "$pat" in stubs/java/*) base=stubs/java; pat="${pat#stubs/java/}" ;; *) base=src/main/java ;; esac
  matched=0
  for f in $(cd "$base" && for g in $pat; do echo "$g"; done); do
    [ -f "$base/$f" ] || continue
    matched=1
    if [ $out = 1 ]; then echo "$SRC/$f" >> "$T/sources.out"; continue; fi
    mkdir -p "$SRC/$(dirname "$f")"
    ln -sf "$PWD/$base/$f" "$SRC/$f"
  done
  [ $matched = 1 ] || echo "sources: nothing matches $base/$pat" >&2
done < "$T/sources.all"
xargs -r rm -f < "$T/sources.out"

# 2. AAR classes: each AAR that maven-dependency-plugin copied to <dir> is unpacked to <dir>/<name>/
unpack() {  # unpack <aar dir> <classes dir>
  local stamp="$T/.unpacked-$(basename "$2")"
  [ -f "$stamp" ] && [ -z "$(find "$1" -maxdepth 1 -newer "$stamp" -name '*.aar' -print -quit)" ] && return 0
  mkdir -p "$2"
  for a in "$1"/*.aar; do
    rm -rf "${a%.aar}"; unzip -qo "$a" -d "${a%.aar}"
    for j in "${a%.aar}"/classes.jar "${a%.aar}"/libs/*.jar; do
      unzip -qo "$j" -d "$2" -x 'META-INF/*' 'module-info.class' 2>/dev/null || [ $? = 11 ]
      # Kotlin finds the top-level functions of a library (the -ktx extensions) through its module file.
      unzip -qo "$j" 'META-INF/*.kotlin_module' -d "$2" 2>/dev/null || [ $? = 11 ]
    done
  done
  touch "$stamp"
}
unpack "$T/aars" "$T/classes"
[ -d "$T/test-aars" ] && unpack "$T/test-aars" "$T/test-classes"

# 3. Resources
RES="$T/aar-res"; GEN="$T/generated-sources/r"
rm -rf "$RES" "$GEN"; mkdir -p "$RES" "$GEN" "$T/test-classes/com/android/tools" src/main/assets
args=(-S src/main/res); pkgs=(ir.calrovan.sdk.farashenasa)
for d in "$T"/aars/*/; do
  name=$(basename "$d")
  # A library with resources reads them through its own R: aapt writes one for its package.
  if [ -f "$d/AndroidManifest.xml" ] && { [ -d "$d/res" ] || [ -s "$d/R.txt" ]; }; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
  [ -d "$d/res" ] || continue
  cp -r "$d/res" "$RES/$name"
  # aapt v1 wants ids declared before they are referenced ("@id/ becomes "@+id/) and knows no
  # <id name=".."/> element (it becomes <item type="id" .. />).
  { grep -rlE '"@id/|<id ' "$RES/$name" || true; } | xargs -r sed -i -e 's|"@id/|"@+id/|g' -e 's|<id name=|<item type="id" name=|g'
  args+=(-S "$RES/$name")
done
extra=$(printf '%s\n' "${pkgs[@]}" | grep -v '^ir.brireto.cashbox$' | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${args[@]}" \
  -A src/main/assets -0 tflite -I "$FRAMEWORK" -J "$GEN" --extra-packages "$extra" -F "$T/resources.ap_"
# The R classes (about a hundred big files of constants) are compiled here, only when they change,
# so that Maven's compilers read them as classes.
sum=$(find "$GEN" -name R.java | sort | xargs cat | md5sum | cut -d' ' -f1)
if [ "$sum" != "$(cat "$T/.r-compiled" 2>/dev/null)" ]; then
  javac -nowarn -encoding UTF-8 -d "$T/classes" $(find "$GEN" -name R.java)
  echo "$sum" > "$T/.r-compiled"
  # Classes compiled against the old ids hold them as constants: have Maven compile all again.
  rm -rf "$T/maven-status/maven-compiler-plugin/compile"
fi
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=ir.brireto.cashbox
PROPS
