#!/bin/bash
# Turns the AARs that Maven copied to target/aar into what javac, kotlinc and Robolectric need:
# their classes in target/classes, library R classes, and target/resources.ap_ linked by aapt (v1).
# Run by the pom (generate-sources) with the module's basedir as working directory.
set -euo pipefail
FW=/usr/share/android-framework-res/framework-res.apk      # apt: android-framework-res (API 29)
A=target/aar; CLASSES=target/classes; APK=target/resources.ap_; STAMP=$CLASSES/.android-res
MANIFEST=src/main/AndroidManifest.xml
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $MANIFEST | head -1)
command -v aapt >/dev/null && [ -f $FW ] || { echo "needs: apt-get install aapt android-framework-res unzip" >&2; exit 1; }

# Robolectric finds the binary resources through this file on the test class path
mkdir -p target/test-classes/com/android/tools
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$PWD/$MANIFEST" "$PWD/$APK" "$APP_PKG" > target/test-classes/com/android/tools/test_config.properties

printf 'android_merged_assets=%s\n' "$PWD/src/main/assets" >> target/test-classes/com/android/tools/test_config.properties

# 4. compact R classes: each library gets its own symbols (its R.txt) with the ids aapt assigned (target/R.txt).
#    The app's hand-written R is left alone; aapt's view of it goes to $APP_PKG.aapt.R (a test compares them).
genR() {
  local out=${R_SRC:-target/r-src}/${1//.//}/R.java; mkdir -p ${out%/R.java}
  awk -v pkg=$1 'FNR==NR { v=$0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[$2" "$3]=v; next }
    { k=$2" "$3; v = k in val ? val[k] : ($1=="int" ? "0" : "{}"); body[$2] = body[$2] "    public static final " $1 " " $3 " = " v ";\n" }
    END { printf "package %s;\npublic final class R {\n", pkg; for (c in body) printf "  public static final class %s {\n%s  }\n", c, body[c]; print "}" }' \
    target/R.txt $2 > $out
}
# Packages that import an R of their own but hold none get aapt's (run each time: sources come and go)
ownR() {
  rm -rf target/r-own; mkdir -p target/r-own
  for p in $(grep -RhoE '^import com\.(alrolia|callerex)(\.[a-z_]+)+\.R;?$' target/src | sed 's/import //; s/\.R;\?$//' | sort -u); do
    [ -f target/src/${p//.//}/R.java ] || { [ -z "${1:-}" ] && [ -f $CLASSES/${p//.//}/R.class ]; } || R_SRC=target/r-own genR $p target/R.txt
  done
  [ -z "$(find target/r-own -name R.java)" ] || javac -nowarn -encoding UTF-8 -d $CLASSES $(find target/r-own -name R.java)
}

# Up to date? (nothing newer than the last run's stamp)
HANDR=$(find -L target/src -name R.java | sort)
if [ -f $STAMP ] && [ -z "$(find -L $A/*.aar src/main/res src/main/assets $MANIFEST "$0" $HANDR -newer $STAMP | head -1)" ]; then ownR; exit 0; fi

# 1. each AAR into its own folder; its jars into target/classes (so compile and test class paths see them)
mkdir -p $CLASSES
for f in $A/*.aar; do
  d=${f%.aar}; rm -rf $d; unzip -qo $f -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d $CLASSES; done
done
rm -rf target/processor/classes; unzip -qo target/processor/arouter-compiler.jar -d target/processor/classes
unzip -qo target/processor/org.eclipse.paho.android.service.jar 'org/*' -d $CLASSES
python3 tools/jetify.py $CLASSES/com/scwang $CLASSES/com/alibaba $CLASSES/org/eclipse/paho/android target/processor/classes      # made for the support library

# 2. library res was written for aapt2 and a newer framework: make it acceptable to aapt1 and API 29
R="$A/*/res"
find $R -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])' -exec rm -rf {} +
grep -rlZ --include=*.xml -e '<id name=' -e 'name="android:' -e '"@id/' -e '%</dimen>' $R | xargs -0r sed -i -E \
  -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g; s#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
  -e 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#g' \
  -e 's#"@id/#"@+id/#g' \
  -e 's#<dimen name="([^"]*)">([-0-9.]*%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
for v in $(grep -l '<macro ' $A/*/res/values/*.xml 2>/dev/null || true); do      # inline aapt2 <macro>s
  perl -e 'local $/; open F, shift; %m = <F> =~ /<macro name="([^"]+)">([^<]*)<\/macro>/g;
    for $f (@ARGV) { open F, $f; $_ = <F>; s/\@macro\/([\w.]+)/$m{$1}/g; s/^\s*<macro .*\n//mg; open F, ">$f"; print F }' \
    $v $(grep -rl -e '@macro/' -e '<macro ' ${v%/values/*})
done

# 3. link: app res first, then every AAR's res as overlays. The ids of the hand-written R classes in the
#    build are pinned: ids.xml declares each id name, public.xml pins each name that a resource defines
#    (a first link, without pins, tells which names those are).
RES=(); for d in $A/*/res; do RES+=(-S $d); done
rm -rf target/r-src target/aapt-r target/res; mkdir -p target/r-src target/aapt-r; cp -r src/main/res target/res
# aapt1 refuses asset names outside ASCII (the faces named in Chinese): they join the linked apk after it
rm -rf target/assets; cp -r src/main/assets target/assets; LC_ALL=C find target/assets -name '*[! -~]*' -delete
link() { aapt package -f -m --auto-add-overlay -I $FW -M $MANIFEST -S target/res "${RES[@]}" -A target/assets \
  -J target/aapt-r --output-text-symbols target -F $APK; }
awk '/static final class/ { t = $5 } /(static final int )?[A-Za-z0-9_]+ *= *(0x7f|21)[0-9a-fA-Fx]*;/ { l = $0;
  sub(/.*static final int /, "", l); gsub(/[ \t;]/, "", l); split(l, a, "=");
  v = a[2] ~ /^0x/ ? tolower(a[2]) : sprintf("0x%08x", a[2]); print t, a[1], v }' $HANDR | sort -u > target/hand-r.txt
awk '$1 == "id" { printf "  <item type=\"id\" name=\"%s\"/>\n", $2 }' target/hand-r.txt \
  | { echo '<resources>'; sort -u; echo '</resources>'; } > target/res/values/ids.xml
link
awk 'FNR == NR { have[$2 " " $3] = 1; next } ($1 " " $2) in have {
  v = $3; printf "  <public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", $1, $2, v }' \
  target/R.txt target/hand-r.txt | { echo '<resources>'; cat; echo '</resources>'; } > target/res/values/public.xml
link
(cd src/main/assets && LC_ALL=C find . -type f -name '*[! -~]*' -printf '%P\0') | python3 -c 'import sys, zipfile
with zipfile.ZipFile(sys.argv[1], "a") as apk: [apk.write("src/main/assets/" + p, "assets/" + p) for p in sys.stdin.read().split("\0") if p]' $APK

genR $APP_PKG.aapt target/R.txt
for d in $A/*/; do
  [ -s $d/R.txt ] && genR $(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1) $d/R.txt
done
javac -nowarn -encoding UTF-8 -d $CLASSES $(find target/r-src -name R.java)
ownR all
touch $STAMP
