#!/bin/sh
# Android resources for the Maven build; run by exec-maven-plugin (generate-sources) after
# maven-dependency-plugin has copied every AAR dependency to target/aar/. It
#  - unzips each AAR's classes.jar (+ libs/*.jar) into target/classes (compile + test classpath);
#  - compiles app + AAR res/ and assets/ with aapt v1 into target/resources.ap_, with R.java in
#    target/r for the app package and for each AAR package whose classes read their own R;
#  - writes com/android/tools/test_config.properties, which Robolectric reads from the classpath.
set -e
M=src/main/AndroidManifest.xml
FW=/usr/share/android-framework-res/framework-res.apk
SKIP=androidx.cardview  # R kept by hand in src/main/java; its res is left out (no CardView inflated)
command -v aapt >/dev/null && [ -f $FW ] || { echo "needs: apt-get install aapt android-framework-res" >&2; exit 1; }
B=$PWD/target
rm -rf $B/x $B/r
mkdir -p $B/x $B/r $B/classes $B/test-classes/com/android/tools
pkg() { sed -n 's/.*package="\([^"]*\)".*/\1/p' $1 | head -1; }
S= A= P=
for a in $B/aar/*.aar; do
  d=$B/x/$(basename $a .aar)
  unzip -qo $a -d $d
  for j in $d/classes.jar $d/libs/*.jar; do
    if [ -f $j ]; then unzip -qo $j -d $B/classes; fi
  done
  p=$(pkg $d/AndroidManifest.xml)
  case " $SKIP " in *" $p "*) continue ;; esac
  if [ -d $d/res ]; then  # aapt v1 lacks aapt2's <id name=".."/> shorthand
    find $d/res -path '*/values*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    S="$S -S $d/res"
  fi
  if [ -d $d/assets ]; then A="$A -A $d/assets"; fi
  if [ -f $d/classes.jar ] && unzip -p $d/classes.jar | grep -aqF "$(echo $p | tr . /)/R\$"; then
    P=$P:$p
  fi
done
# the first -S / -A wins, so the app's res and assets go before the libraries'
aapt package -f -m --auto-add-overlay -M $M -I $FW -S src/main/res $S -A src/main/assets $A \
  -J $B/r ${P:+--extra-packages ${P#:}} -F $B/resources.ap_
cat > $B/test-classes/com/android/tools/test_config.properties <<EOP
android_merged_manifest=$PWD/$M
android_resource_apk=$B/resources.ap_
android_custom_package=$(pkg $M)
EOP
rm -rf $B/aar  # refilled by the next build, so a changed AAR version leaves no stale copy behind
