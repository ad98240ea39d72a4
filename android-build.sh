#!/usr/bin/env bash
# Called by the build (generate-sources): unpacks the AARs that Maven copied to target/aar, puts their
# classes on the main (compile scope) or test (test scope) classpath, and runs Debian's aapt to make the
# R classes and the resource package that Robolectric reads (target/oep.ap_).
set -euo pipefail
cd target
for scope in compile test; do
  out=classes; [ $scope = test ] && out=test-classes
  mkdir -p $out
  for aar in aar/$scope/*.aar; do
    dir=aar/unpacked/$(basename $aar .aar)
    mkdir -p $dir && unzip -qo $aar -d $dir
    [ -f $dir/classes.jar ] && unzip -qo $dir/classes.jar -d $out
  done
done
res=aar/unpacked; mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res \
  -S $res/appcompat-v7-27.0.2/res -S $res/recyclerview-v7-27.0.2/res -S $res/support-compat-27.0.2/res \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r \
  --extra-packages android.support.v7.appcompat:android.support.v7.recyclerview:android.support.compat:fenlatro.oep.guangdong.huizhou.production \
  -F oep.ap_
