#!/bin/bash
# Host stand-in (not the product's code): starts the app under Robolectric as the phone would, and lets
# you use it (stubs/host/PhoneHost.java). Run as root (the device stand-in is laid out first).
#   bash stubs/host/start.sh [ACTIONS-FILE]
# Without a file, type the actions on stdin (`help` lists them). The screen is printed after each action;
# the app's log goes to $HOST_BUILD_DIR/host.log. CMAD_DEVICE=tegra2 (default) | tegra2-nocodec |
# neon-phone chooses the device. HOST_BUILD_DIR (default /tmp/cmad-host-target) is Maven's build folder.
set -e
root=$(cd "$(dirname "$0")/../.." && pwd)
actions=-
if [ -n "$1" ] && [ "$1" != - ]; then actions=$(cd "$(dirname "$1")" && pwd)/$(basename "$1"); fi
build=${HOST_BUILD_DIR:-/tmp/cmad-host-target}
device=${CMAD_DEVICE:-tegra2}
cd "$root"
CMAD_DEVICE=$device bash stubs/device/setup.sh >&2
# offline first; a machine that lacks a plugin or library yet fetches it once
for offline in -o ""; do
  mvn -B $offline -q -DbuildDir="$build" test-compile dependency:build-classpath \
    -Dmdep.outputFile="$build/host-classpath.txt" -Dmdep.includeScope=test >&2 && break
  [ -z "$offline" ] && exit 1
done
cp="$build/test-classes:$build/classes:$(cat "$build/host-classpath.txt")"
cp="$cp:$build/aar/monitor/classes.jar:$build/aar/idling/classes.jar"
# Robolectric's native graphics (for `shot`) ship for x86-64 Linux only.
case "$(uname -m)" in x86_64|amd64) graphics=NATIVE ;; *) graphics=LEGACY ;; esac
export PATH="$root/stubs/device/bin:$PATH"
echo "[host] app log: $build/host.log" >&2
exec java -Xmx3g --add-opens java.base/java.io=ALL-UNNAMED -Drobolectric.usePreinstrumentedJars=false -Drobolectric.graphicsMode=$graphics \
  -Drobolectric.logging=stderr -Dcmad.device="$device" -Djdk.net.hosts.file="$build/hosts" -Dhost.actions="$actions" \
  -cp "$cp" host.PhoneHost 2>"$build/host.log"
