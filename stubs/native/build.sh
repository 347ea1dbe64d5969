#!/bin/sh
# Builds the native stand-ins (see README.md here) into the directory given as $1, one shared
# library per name that the Java side loads with System.loadLibrary:
#   mapkit (NativeMapController, NativeMapSurfaceController), nbgm (NBGMManager), and the nine of
#   NativeNBContext: stlport_shared nbpal abpal nbgm coreservices nbservices abservices ltkcommon network.
set -e
out=${1:?usage: build.sh OUTDIR}
here=$(cd "$(dirname "$0")" && pwd)
if [ -z "$JAVA_HOME" ]; then
    JAVA_HOME=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
fi
mkdir -p "$out"
cc="${CC:-gcc} -shared -fPIC -O1 -Wall -Wno-unused-parameter -I$JAVA_HOME/include -I$JAVA_HOME/include/linux"
$cc -o "$out/libltkcommon.so" "$here/nbcontext.c"
# the map asks the SDK context for its server (standin_context_server)
$cc -o "$out/libmapkit.so" "$here/mapkit.c" -lm -L"$out" -lltkcommon -Wl,-rpath,'$ORIGIN'
$cc -o "$out/libnbgm.so" "$here/nbgm.c"
for lib in stlport_shared nbpal abpal coreservices nbservices abservices network; do
    $cc -o "$out/lib$lib.so" "$here/empty.c"
done
