#!/bin/sh
# Run by Maven in generate-sources: unpacks each AAR that copy-dependencies put in target/aar,
# puts its classes in target/classes, and links its resources with the app's into
# target/resources.ap_ and the R sources under target/generated-sources/r.
set -e
cd "$(dirname "$0")"
mkdir -p target/classes target/generated-sources/r
res= pkgs=
for aar in target/aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
    [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d target/classes
    [ ! -d "$dir/res" ] || res="$res -S $dir/res"
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")
    # androidx.cardview.R is the project's own src/main/java/androidx/cardview/R.java.
    [ "$pkg" = androidx.cardview ] || pkgs="$pkgs:$pkg"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
    --extra-packages "${pkgs#:}" -F target/resources.ap_
