#!/bin/bash
# Runs in Maven's generate-sources phase (exec-maven-plugin), after
# dependency:copy-dependencies has copied every AAR to target/aar-files/.
#  1. puts every AAR's classes.jar (+ libs/*.jar) into target/classes, so they are
#     on the compile and test class paths;
#  2. compiles app res/ + every AAR's res/ with Debian's aapt into target/resources.ap_
#     (loaded by Robolectric, see src/test/resources/com/android/tools/test_config.properties);
#  3. writes R.java for every library package (not for the app package: its R.java is committed,
#     with ids fixed by src/main/res/values/public.xml).
set -euo pipefail
BASE=$1; T=$2
AAR=$T/aar
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
GEN=$T/generated-sources/aapt
mkdir -p "$T/classes" "$T/aapt"
rm -rf "$GEN"; mkdir -p "$GEN"

command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res unzip" >&2; exit 1; }

# 0. unpack the AARs that dependency:copy-dependencies put in target/aar-files
rm -rf "$AAR"; mkdir -p "$AAR"
for f in "$T"/aar-files/*.aar; do
  n=$(basename "$f" .aar)
  unzip -qo "$f" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' -d "$AAR/$n" 2>/dev/null || [ $? -eq 11 ]
done

# aapt 10 cannot read two things that newer AARs (built by aapt2) contain:
#   <id name="x"/>                    -> <item type="id" name="x"/>
#   <attr format="float" name="android:alpha"/> inside a styleable re-defines a framework attr
#                                     -> drop the format
find "$AAR" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i \
  -e 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g'
# aapt2 allows forward references to ids (@id/x before the @+id/x that defines it); aapt 10 does not
find "$AAR" -path '*/res/*' ! -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i 's#"@id/#"@+id/#g'

# 1. library classes
for j in "$AAR"/*/classes.jar "$AAR"/*/libs/*.jar; do
  [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"
done

# 2. resources: app res first (wins), then every AAR's res as overlays
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
RES=(-S "$BASE/src/main/res")
for d in "$AAR"/*/; do [ -d "$d/res" ] && RES+=(-S "$d/res"); done
ASSETS=()
[ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")

# aapt's own R.java for the app package goes to target/aapt/java, which is NOT a source root
# (the app's R.java is committed); we only use the merged symbol table target/aapt/R.txt
# (aapt writes R.txt only together with -J).
rm -rf "$T/aapt"; mkdir -p "$T/aapt/java"
(set -x
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${RES[@]}" "${ASSETS[@]}" \
  -I "$FRAMEWORK_RES" \
  -F "$T/resources.ap_" \
  -J "$T/aapt/java" \
  --output-text-symbols "$T/aapt")

# the committed R.java must agree with the table aapt built (public.xml pins the ids)
COMMITTED="$BASE/src/main/java/${APP_PKG//.//}/R.java"
if [ -f "$COMMITTED" ]; then
  bad=$(awk '
    FNR==NR { if ($1=="int") v[$2" "$3]=$4; next }
    /static final class/ { t=$5 }
    /static int [A-Za-z0-9_]+ *= *0x/ { n=$4; x=$6; sub(/;.*/,"",x)
      # names that res/ does not define (no job uses them) are left out of the table
      if ((t" "n) in v && v[t" "n] != x) printf "  R.%s.%s = %s in R.java, %s in aapt table\n", t, n, x, v[t" "n] }
  ' "$T/aapt/R.txt" "$COMMITTED")
  if [ -n "$bad" ]; then echo "committed R.java does not match res/values/public.xml:" >&2; echo "$bad" >&2; exit 1; fi
fi

# 3. one R.java per library package, holding the names that library's own R.txt lists,
#    with the ids of the merged table. No R for the app package (committed src/main/java/.../R.java).
for d in "$AAR"/*/; do
  [ -s "$d/R.txt" ] || continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && echo "$p $d/R.txt"
done | sort | awk '{f[$1]=f[$1]" "$2} END{for(p in f) print p f[p]}' |
while read -r pkg files; do
  out="$GEN/${pkg//.//}/R.java"; mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" '
    FNR==NR { k=$2" "$3; jt[k]=$1; v=$0; sub(/^[^ ]+ [^ ]+ [^ ]+ /,"",v); val[k]=v; next }
    { k=$2" "$3; if (!(k in val) || (k in seen)) next; seen[k]=1
      body[$2]=body[$2] "    public static final " jt[k] " " $3 " = " val[k] ";\n" }
    END { print "package " pkg ";\n\npublic final class R {"
          for (t in body) printf "  public static final class %s {\n%s  }\n", t, body[t]
          print "}" }' "$T/aapt/R.txt" $files > "$out"
done
echo "android-resources: $(find "$GEN" -name R.java | wc -l) library R classes, resources.ap_ $(stat -c %s "$T/resources.ap_") bytes"
