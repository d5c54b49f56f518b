#!/bin/sh
# The web browser's stand-in: writes the URL it is handed to a file.
echo "$1" >> /tmp/browser-stand-in.txt
