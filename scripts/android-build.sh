#!/usr/bin/env bash
# Android app build steps that plain Maven lacks; run by exec-maven-plugin at generate-sources,
# after maven-dependency-plugin wrote the AAR lists target/aar/main.txt and target/aar/test.txt.
#  1. unzip every AAR; its classes.jar + libs/*.jar go into target/classes (test-only AARs such as
#     androidx.test:monitor: target/test-classes), where javac, surefire and the jar see them;
#  2. copy each AAR's res/ and apply the sed fixes Debian's aapt v1 needs, merge assets/;
#  3. aapt v1: R.java (app package) -> target/generated-sources/r, resources -> target/app.ap_;
#     tiny R classes for every AAR package that has resources;
#  4. write com/android/tools/test_config.properties for Robolectric.
# Needs: apt-get install -y aapt android-framework-res unzip
set -euo pipefail

BASEDIR=$(cd "${1:?usage: android-build.sh BASEDIR}" && pwd)
T=$BASEDIR/target
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
APP_RES=$BASEDIR/src/main/res
APP_ASSETS=$BASEDIR/src/main/assets
AAR=$T/aar
GEN=$T/generated-sources/r
APK=$T/app.ap_
CFG_DIR=$T/generated-test-resources/robolectric/com/android/tools

for tool in aapt unzip; do
  command -v $tool >/dev/null || { echo "$tool missing: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }

list() { [ -f "$1" ] && tr ':' '\n' < "$1" | grep -v '^$' || true; }
mapfile -t MAIN_AARS < <(list "$AAR/main.txt")
mapfile -t ALL_AARS < <(list "$AAR/test.txt")
mkdir -p "$AAR/exploded" "$AAR/stamps"

# unzip an AAR once (again when the .aar is newer); sets DIR
explode() {
  DIR=$AAR/exploded/$(basename "$1" .aar)
  if [ ! -f "$DIR/.exploded" ] || [ "$1" -nt "$DIR/.exploded" ]; then
    rm -rf "$DIR"; mkdir -p "$DIR"
    unzip -q -o "$1" -d "$DIR"
    touch "$DIR/.exploded"
  fi
}

# unpack classes.jar + libs/*.jar of the exploded AAR $DIR into classes dir $1 (once)
unpack_classes() {
  local stamp j
  stamp=$AAR/stamps/$(basename "$1")-$(basename "$DIR")
  [ -f "$stamp" ] && [ -d "$1" ] && return 0
  mkdir -p "$1"
  for j in "$DIR/classes.jar" "$DIR"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$1"
  done
  touch "$stamp"
}

declare -A IS_MAIN=()
for aar in "${MAIN_AARS[@]}"; do
  IS_MAIN[$aar]=1
  explode "$aar"
  unpack_classes "$T/classes"
done
for aar in "${ALL_AARS[@]}"; do   # test-only AARs: classes only, on the test class path
  [ -n "${IS_MAIN[$aar]:-}" ] && continue
  explode "$aar"
  unpack_classes "$T/test-classes"
done

# ---- resources: skipped when nothing they are made from changed ----
INPUTS_HASH=$( { cat "$AAR/main.txt" "$0" "$MANIFEST"
                 find "$APP_RES" "$APP_ASSETS" -type f -printf '%p %T@ %s\n' 2>/dev/null | sort || true; } | sha1sum)
if [ -f "$APK" ] && [ -f "$CFG_DIR/test_config.properties" ] && [ "$(cat "$AAR/inputs.sha1" 2>/dev/null)" = "$INPUTS_HASH" ]; then
  exit 0
fi

# sed fixes so that aapt v1 (Android 10 era) accepts AAR resources that were made for aapt2
patch_all_res() {
  local root=$1 fixes=$AAR/aapt1-fixes.sed
  {
    # <macro> is aapt2-only (material 1.9): expand each @macro/NAME to its value, drop the definitions
    grep -rh '<macro name=' "$root"/*/values* 2>/dev/null \
      | sed -n 's#.*<macro name="\([^"]*\)">\(.*\)</macro>.*#\1\t\2#p' \
      | while IFS=$'\t' read -r name value; do
          value=${value//\\/\\\\}; value=${value//&/\\&}; value=${value//|/\\|}
          printf 's|@macro/%s\\b|%s|g\n' "$name" "$value"
        done
    echo '/<macro name=.*<\/macro>/d'
    # "Found tag id where item is expected": <id name="x"/> -> <item name="x" type="id"/>
    echo 's#<id name="\([^"]*\)"/>#<item name="\1" type="id"/>#g'
    # "Attribute "android:alpha" has already been defined": no format= on android: attrs in styleables
    echo 's#<attr format="[^"]*" name="android:#<attr name="android:#g'
    echo 's#<attr name="\(android:[^"]*\)" format="[^"]*"#<attr name="\1"#g'
    # "unable to find attribute android:lStar": android: attrs newer than API 29 become a local attr
    # android_X, so the styleable field Foo_android_X that the AAR's code reads still exists
    aapt dump resources "$FRAMEWORK_RES" 2>/dev/null | grep -o 'android:attr/[A-Za-z0-9_]*' \
      | sed 's#android:attr/##' | sort -u > "$AAR/framework-attrs.txt"
    grep -rhoE '<attr name="android:[A-Za-z0-9_]+"/>' "$root" | sed 's/.*android:\([^"]*\)".*/\1/' \
      | sort -u | comm -23 - "$AAR/framework-attrs.txt" \
      | while read -r a; do
          echo "s#<attr name=\"android:$a\"/>#<attr name=\"android_$a\" format=\"float|dimension|color|integer|boolean|string|reference|fraction\"/>#g"
        done
    # "Fraction types not allowed": <dimen name="x">30%</dimen> -> <item name="x" type="dimen">30%</item>
    echo 's#<dimen name="\([^"]*\)">\([-0-9.]*%p\{0,1\}\)</dimen>#<item name="\1" type="dimen">\2</item>#g'
  } > "$fixes"
  find "$root" -name '*.xml' -print0 | xargs -0 -r sed -i -f "$fixes"
  # "No resource found ... '@id/x'" (forward references in layouts): @id/ -> @+id/ outside values
  find "$root" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r sed -i 's#"@id/#"@+id/#g'
  # -v30+ resources name framework resources (android:lStar, @android:color/system_*) that API 29's
  # framework-res.apk lacks: drop them (Robolectric's SDK 35 then uses the lower-version variants)
  find "$root" -mindepth 2 -maxdepth 2 -type d \( -name '*-v3[0-9]' -o -name '*-v[4-9][0-9]' \) -print0 \
    | xargs -0 -r rm -rf
}

PKGS=()
OVERLAYS=()
rm -rf "$AAR/res" "$AAR/assets"
mkdir -p "$AAR/res" "$AAR/assets"
[ -d "$APP_ASSETS" ] && cp -r "$APP_ASSETS/." "$AAR/assets/"
for aar in "${MAIN_AARS[@]}"; do   # Maven's order: a library comes before the ones it depends on
  explode "$aar"
  name=$(basename "$DIR")
  if [ -d "$DIR/res" ] && [ -n "$(ls -A "$DIR/res")" ]; then
    cp -r "$DIR/res" "$AAR/res/$name"
    OVERLAYS+=(-S "$AAR/res/$name")
  fi
  if [ -s "$DIR/R.txt" ]; then
    PKGS+=("$(grep -o 'package="[^"]*"' "$DIR/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
  [ -d "$DIR/assets" ] && cp -rn "$DIR/assets/." "$AAR/assets/"
done
patch_all_res "$AAR/res"

APP_PKG=$(grep -o 'package="[^"]*"' "$MANIFEST" | head -1 | cut -d'"' -f2)
mapfile -t LIB_PKGS < <(printf '%s\n' "${PKGS[@]}" | grep . | sort -u | grep -vx "$APP_PKG")

rm -rf "$GEN"; mkdir -p "$GEN"
RES_ARGS=()
[ -d "$APP_RES" ] && RES_ARGS+=(-S "$APP_RES")
# the first -S wins; --auto-add-overlay takes in what only the later (library) dirs define
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" "${RES_ARGS[@]}" "${OVERLAYS[@]}" -A "$AAR/assets" \
  -I "$FRAMEWORK_RES" -J "$GEN" -F "$APK"

# R for each AAR package: AAR bytecode reads <pkg>.R$type.name with getstatic, which the JVM also
# resolves in superclasses, so a tiny R whose nested classes extend the app's R is enough
# (aapt's --extra-packages writes a full 2 MB copy of R.java per package: javac took 11 s instead of 2 s).
APP_R=$GEN/${APP_PKG//.//}/R.java
sed -i 's/^    public static final class /    public static class /' "$APP_R"
mapfile -t R_TYPES < <(sed -n 's/^    public static class \([a-z_]*\) {.*/\1/p' "$APP_R")
for pkg in "${LIB_PKGS[@]}"; do
  out=$GEN/${pkg//.//}/R.java
  mkdir -p "$(dirname "$out")"
  {
    echo "package $pkg;"
    echo "public final class R {"
    echo "    private R() {}"
    for t in "${R_TYPES[@]}"; do
      echo "    public static final class $t extends $APP_PKG.R.$t {}"
    done
    echo "}"
  } > "$out"
done

mkdir -p "$CFG_DIR"
cat > "$CFG_DIR/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$APP_PKG
PROPS
echo "$INPUTS_HASH" > "$AAR/inputs.sha1"
echo "android-build: ${#MAIN_AARS[@]} AARs ($((${#OVERLAYS[@]} / 2)) with res), R for $APP_PKG + ${#LIB_PKGS[@]} library packages"
