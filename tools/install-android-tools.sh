#!/usr/bin/env bash
# Installs the Debian packages the Android resource step needs (idempotent; root or sudo):
#   aapt                   -> /usr/bin/aapt (Debian 1:10.0.0+r36; Debian builds it for amd64 and arm64)
#   android-framework-res  -> /usr/share/android-framework-res/framework-res.apk (API 29, arch all)
#   unzip                  -> unpacks the AARs (Maven's dependency plugin has no 'aar' unarchiver)
# Only what is missing is installed. Called by tools/android-resources.sh (i.e. by `mvn test`)
# when something is missing; CI may also call it up front.
set -euo pipefail
missing=()
command -v aapt  >/dev/null 2>&1 || missing+=(aapt)
command -v unzip >/dev/null 2>&1 || missing+=(unzip)
[ -f /usr/share/android-framework-res/framework-res.apk ] || missing+=(android-framework-res)
[ ${#missing[@]} -eq 0 ] && exit 0

SUDO=""
[ "$(id -u)" = "0" ] || SUDO="sudo"
echo "install-android-tools: installing ${missing[*]}"
export DEBIAN_FRONTEND=noninteractive
$SUDO apt-get update -q
$SUDO apt-get install -y -q --no-install-recommends "${missing[@]}"
