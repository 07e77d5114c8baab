#!/bin/bash
# Device stand-in (not the product's code): lays out on this machine what the app reads from the
# handset under Robolectric. Run as root; idempotent. CMAD_DEVICE chooses the device:
#   tegra2 (default)  the Tegra 2 tablet: getprop ro.board.platform = tegra, 2 cores without NEON in
#                     /proc/cpuinfo, the codec library present (decoder HARDWARE);
#   tegra2-nocodec    the same tablet without the codec library (decoder NOT_DEFINED);
#   neon-phone        a NEON phone, 2 cores (decoder SOFTWARE).
# It installs /system/bin/getprop and /system/bin/cat (other files go to the real cat), makes
# /data/data/<package>/ writable, and places or removes the codec library file at the path that
# MachineDetector.LIB_FORMAT gives for the package and the SDK level of robolectric.properties.
# The JVM's shadows (stubs/shadows/Device.java) apply the same setting again when the app asks.
set -e
here=$(cd "$(dirname "$0")" && pwd)
root=$(cd "$here/../.." && pwd)
device=${CMAD_DEVICE:-tegra2}
case "$device" in
  tegra2|tegra2-nocodec|neon-phone) ;;
  *) echo "CMAD_DEVICE=$device: use tegra2, tegra2-nocodec or neon-phone" >&2; exit 2 ;;
esac
if [ "$(id -u)" != 0 ]; then echo "setup.sh: run as root" >&2; exit 1; fi

manifest=$root/src/main/AndroidManifest.xml
pkg=
[ -f "$manifest" ] && pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)
[ -n "$pkg" ] || pkg=$(sed -n 's/^package \(.*\);.*/\1/p' "$root/src/main/java/com/rallavex/cmad/mobile/android/tegra2/R.java")
sdk=$(sed -n 's/^sdk=\([0-9]*\).*/\1/p' "$root/src/test/resources/robolectric.properties")
detector=$root/src/main/java/com/rallavex/cmad/mobile/android/MachineDetector.java
format=$(sed -n 's/.*LIB_FORMAT = "\([^"]*\)".*/\1/p' "$detector")
# shellcheck disable=SC2059
lib=$(printf "$format" "$pkg" "$sdk")

install -D -m 755 "$here/getprop" /system/bin/getprop
install -D -m 755 "$here/cat" /system/bin/cat
mkdir -p "/data/data/$pkg" /data/local/tmp
chmod a+rwx "/data/data/$pkg" /data/local/tmp
echo "$device" > /data/local/tmp/cmad-device
chmod a+rw /data/local/tmp/cmad-device
if [ "$device" = tegra2 ]; then
  mkdir -p "$(dirname "$lib")"
  [ -f "$lib" ] || echo "codec library placeholder (device stand-in)" > "$lib"
else
  rm -f "$lib"
fi
chmod -R a+rwX "/data/data/$pkg"
echo "device stand-in: $device, package $pkg, SDK $sdk"
