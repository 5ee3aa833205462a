#!/bin/bash
set -e
T=target
rm -rf $T/aar; mkdir -p $T/aar $T/classes $T/generated-sources/r
S=()
for f in $T/aar-files/*.aar; do
  n=$(basename $f .aar); d=$T/aar/$n
  mkdir -p $d; (cd $d && unzip -qo ../../../$f)
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $T/classes
  for j in $d/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
  if [ -d $d/res ]; then
    # aapt 1 refuses a styleable that gives a framework attribute a format again
    sed -i -E 's/<attr format="[a-z|]+" name="android:/<attr name="android:/g' $d/res/values/values.xml 2>/dev/null || true
    S+=(-S $d/res)
  fi
done
PKGS=$(for d in $T/aar/*/; do sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1; done | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --extra-packages "$PKGS:com.qnian.qnapp" -F $T/resources.ap_
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.torteren.secondmoveliveproject
P
