# Unpacks the AARs, adapts their res/ for Debian's aapt (v1, Android 10), and makes R and the
# resource table that Robolectric reads. Run by Maven in generate-sources.
set -e
T=$(realpath -m "${1:-target}")
bash build/stage.sh "$T"
rm -rf $T/aar-res $T/generated-sources/r
mkdir -p $T/classes $T/generated-sources/r $T/aar-res
S="" P=""
for f in $T/aar/*.aar; do
  n=$(basename $f .aar) d=$T/aar/$(basename $f .aar)
  rm -rf $d && mkdir -p $d && (cd $d && unzip -qo ../$n.aar)
  # AAR classes go straight into the output, so both compilers and the tests see them
  [ -f $d/classes.jar ] && (cd $T/classes && unzip -qo $d/classes.jar -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' >/dev/null 2>&1 || true)
  python3 build/aar-res.py $d/res $T/aar-res/$n
  S="$S -S $T/aar-res/$n"
  P="$P:$(grep -oE 'package="[^"]+"' $d/AndroidManifest.xml | cut -d'"' -f2)"
done
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res -A src/main/assets $S --extra-packages ${P#:} \
  -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_
# core >= 1.6 reads android:lStar (API 31), unknown to API 29's framework-res: alias it to its own lStar
find $T/generated-sources/r -name R.java | xargs grep -l 'ColorStateListItem_lStar' | xargs -r sed -i \
  's|public static final int ColorStateListItem_lStar = \([0-9]*\);|&\n            public static final int ColorStateListItem_android_lStar = \1;|'
# tells Robolectric where the resource table and manifest are
mkdir -p $T/test-classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n' \
  "$T/resources.ap_" "$PWD/src/main/AndroidManifest.xml" \
  "$(grep -oE 'package="[^"]+"' src/main/AndroidManifest.xml | cut -d'"' -f2)" \
  > $T/test-classes/com/android/tools/test_config.properties
