#!/usr/bin/env bash
# Makes the stand-in server's TLS key pair and a trust store holding its certificate, and a hosts
# file that points every host name the app calls at this machine. Nothing here is committed.
set -euo pipefail
target=$1
hosts="api.appbackend.example api.appointments.example api.backend.example api.linewise.example
api.queue-bookings.example api.queue-service.example api.queue.example api.queuebooking.example
api.service.example api.vendor-host.example api.vendorqueue.example backend.example images.example localhost"
[ -f "$target/truststore.jks" ] && exit 0
san=$(for h in $hosts; do printf 'dns:%s,' "$h"; done)ip:127.0.0.1
keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stand-in \
    -ext "SAN=$san" -keystore "$target/server.jks" -storepass changeit -keypass changeit -storetype PKCS12
keytool -exportcert -alias server -keystore "$target/server.jks" -storepass changeit -file "$target/server.cer"
keytool -importcert -noprompt -alias server -file "$target/server.cer" -keystore "$target/truststore.jks" \
    -storepass changeit -storetype PKCS12
for h in $hosts; do echo "127.0.0.1 $h"; done > "$target/hosts"
