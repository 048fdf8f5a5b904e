#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources):
#   android-prepare.sh <project.basedir> <project.build.directory> [extra R packages, a:b:c]
# Expects dependency:copy-dependencies to have copied AARs into
#   <build>/aar/main (compile+runtime scope) and <build>/aar/test (test scope).
# 1. unpacks each AAR, puts its classes.jar (+ libs/*.jar) classes into
#    <build>/classes (main) or <build>/test-classes (test);
# 2. runs Debian's aapt over the app's res + every AAR's res: writes R.java for the
#    app package and for each library package that has an R.txt, into
#    <build>/generated-sources/aapt (library R classes are cut down to the library's
#    own R.txt symbols, as AGP does), and the binary resource table/apk into
#    <build>/resources.ap_ (what Robolectric's binary resource mode loads).
set -euo pipefail
BASE=$1
OUT=$2
EXTRA_R_PACKAGES=${3:-}   # other packages of the app's own code that import their own R
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
GEN=$OUT/generated-sources/aapt
STUB=$BASE/build-support/framework-stub

command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null || { echo "unzip not found: apt-get install -y unzip" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW not found: apt-get install -y android-framework-res" >&2; exit 1; }

# Rewrites the few aapt2-only constructs found in AAR resources into what aapt v1 accepts.
aapt2_to_aapt1() {
  local res=$1 values
  # aapt v1 cannot refer to an id (@id/x) before the @+id/x that declares it in the same file
  find "$res" -path '*/layout*/*.xml' -print0 | xargs -0 -r sed -i -E 's#"@id/#"@+id/#g'
  values=$(find "$res" -path '*/values*/*.xml')
  [ -n "$values" ] || return 0
  # <id name="x"/>  ->  <item type="id" name="x"/>
  # <dimen name="x">30%</dimen> -> <item type="dimen" format="fraction">
  # <attr format="dimension" name="android:x"/> in a styleable -> <attr name="android:x"/>
  #   (aapt v1 takes a format on a framework attr as a redefinition)
  echo "$values" | xargs sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<dimen name="([^"]+)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g'
  # <macro name="m">value</macro> (material >= 1.7): inline every @macro/m, drop the macros
  local macros=$res/../macros.sed
  echo "$values" | xargs sed -n -E \
    's#.*<macro name="([A-Za-z0-9_.]+)">([^<]*)</macro>.*#s|@macro/\1([^A-Za-z0-9_.])|\2\\1|g#p' > "$macros"
  if [ -s "$macros" ]; then
    grep -rlZ '@macro/' "$res" | xargs -0 -r sed -i -E -f "$macros"
    echo "$values" | xargs sed -i -E '/<macro name=/d'
  fi
}

res_args=()
libs_with_r=()
for scope in main test; do
  dest=$OUT/classes; [ "$scope" = test ] && dest=$OUT/test-classes
  mkdir -p "$dest"
  for aar in "$OUT/aar/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    dir=${aar%.aar}
    if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ] || [ "$0" -nt "$dir/.unpacked" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir"
      [ -d "$dir/res" ] && aapt2_to_aapt1 "$dir/res"
      touch "$dir/.unpacked"
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest"
    done
    if [ "$scope" = main ]; then
      [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
      [ -s "$dir/R.txt" ] && libs_with_r+=("$dir")
    fi
  done
done

# Public framework resources added after API 29 (e.g. android:attr/lStar used by
# androidx.core >= 1.7), with their real ids, as a second include package.
mkdir -p "$OUT/aapt"
aapt package -f -x -M "$STUB/AndroidManifest.xml" -S "$STUB/res" -F "$OUT/aapt/framework-stub.apk"

rm -rf "$GEN"; mkdir -p "$GEN"
args=(package -f -m --auto-add-overlay
      -M "$MANIFEST" -S "$BASE/src/main/res" "${res_args[@]}"
      -I "$FW" -I "$OUT/aapt/framework-stub.apk"
      -J "$GEN" -F "$OUT/resources.ap_" --output-text-symbols "$OUT/aapt")
[ -d "$BASE/src/main/assets" ] && args+=(-A "$BASE/src/main/assets")
[ -n "$EXTRA_R_PACKAGES" ] && args+=(--extra-packages "$EXTRA_R_PACKAGES")
if ! aapt "${args[@]}" > "$OUT/aapt/aapt.log" 2>&1; then
  grep -v 'ResourceType W' "$OUT/aapt/aapt.log" >&2; exit 1
fi
# Lookups that fall through to the stub package print harmless "ResourceType W" /
# "Package not found for resource #0101xxxx" lines.
grep -v -e 'ResourceType W' -e 'Package not found for resource #0101' "$OUT/aapt/aapt.log" || true

# The code names the ids of R.id under other names too (R.ViewIds.x, com.mitebex.ldd.user.ViewIds.x,
# com.quanorel.service.sdk.ui.R.id_2.x): give each the same constants, beside R.
APP_PKG=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$MANIFEST" | head -1)
APP_R=$GEN/${APP_PKG//.//}/R.java
ids=$(awk '/public static final class id \{/{f=1;next} f&&/^    \}/{f=0} f' "$APP_R")
id_alias() {  # <R.java> <nested class name>
  { sed '$d' "$1"; echo "    public static final class $2 {"; echo "$ids"; echo "    }"; echo "}"; } > "$1.tmp" && mv "$1.tmp" "$1"
}
id_alias "$APP_R" ViewIds
{ echo "package $APP_PKG;"; echo; echo "public final class ViewIds {"; echo "$ids"; echo "}"; } > "$GEN/${APP_PKG//.//}/ViewIds.java"
for pkg in ${EXTRA_R_PACKAGES//:/ }; do id_alias "$GEN/${pkg//.//}/R.java" id_2; done

# R classes for the libraries (their code reads e.g. androidx.appcompat.R$styleable at run time);
# AARs that share a package get one R with the union of their R.txt symbols.
declare -A rtxt=()
for dir in "${libs_with_r[@]}"; do
  pkg=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  rtxt[$pkg]="${rtxt[$pkg]:-} $dir/R.txt"
done
for pkg in "${!rtxt[@]}"; do
  mkdir -p "$GEN/${pkg//.//}"
  # shellcheck disable=SC2086  # word-splitting the R.txt list is intended (paths from target/)
  awk -v pkg="$pkg" -f "$BASE/build-support/lib-r.awk" "$OUT/aapt/R.txt" ${rtxt[$pkg]} > "$GEN/${pkg//.//}/R.java"
done
