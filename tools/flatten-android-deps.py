#!/usr/bin/env python3
"""Writes the Android libraries' whole dependency closure into pom.xml, each with its
real type (aar or jar) and transitive resolution turned off.

Maven asks for a .jar where a Gradle-made POM names an AAR without <type>aar</type>,
and fails on Gradle's exact version ranges; this resolves the closure the way Gradle
does (the highest version of each artifact wins) and pins it. Run it after changing
the roots between the ANDROID-ROOTS markers; it rewrites the ANDROID-DEPS block."""
import re, sys, urllib.request, xml.etree.ElementTree as ET
from itertools import zip_longest

REPO = "https://repo.maven.apache.org/maven2"
POM = sys.argv[1] if len(sys.argv) > 1 else "pom.xml"
# artifacts whose jars Maven resolves well by itself (kept to the normal dependencies)
LEFT_TO_MAVEN = re.compile(r"^(org\.jetbrains\.kotlin|org\.jetbrains\.kotlinx|com\.google\.guava|org\.jspecify|org\.checkerframework|com\.google\.errorprone|com\.google\.code\.findbugs|com\.squareup\.okio|com\.squareup\.okhttp3|javax\.inject|org\.jetbrains):")
cache = {}

def fetch(url):
    if url not in cache:
        try:
            cache[url] = urllib.request.urlopen(url, timeout=60).read()
        except Exception:
            cache[url] = None
    return cache[url]

def path(g, a, v, ext):
    return f"{REPO}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"

def vkey(v):
    return [int(x) if x.isdigit() else x for x in re.split(r"[.\-]", v)]

def newer(a, b):
    for x, y in zip_longest(vkey(a), vkey(b), fillvalue=0):
        if type(x) != type(y):
            x, y = str(x), str(y)
        if x != y:
            return x > y
    return False

def strip(tag):
    return tag.split("}")[-1]

def deps_of(g, a, v):
    data = fetch(path(g, a, v, "pom"))
    if data is None:
        sys.exit(f"no POM for {g}:{a}:{v}")
    root = ET.fromstring(data)
    out = []
    for deps in root:
        if strip(deps.tag) != "dependencies":
            continue
        for d in deps:
            f = {strip(c.tag): (c.text or "").strip() for c in d}
            if f.get("scope", "compile") not in ("compile", "runtime") or f.get("optional") == "true":
                continue
            ver = f.get("version", "")
            ver = ver.strip("[]()").split(",")[0]
            if not ver or "$" in ver:
                continue
            out.append((f["groupId"], f["artifactId"], ver))
    return out

def kind(g, a, v):
    for ext in ("aar", "jar"):
        try:
            req = urllib.request.Request(path(g, a, v, ext), method="HEAD")
            urllib.request.urlopen(req, timeout=60)
            return ext
        except Exception:
            pass
    return "pom"

text = open(POM).read()
roots = re.findall(r"([\w.\-]+):([\w.\-]+):([\w.\-]+)", re.search(r"ANDROID-ROOTS(.*?)ANDROID-ROOTS", text, re.S).group(1))
chosen = {}
todo = list(roots)
while todo:
    g, a, v = todo.pop()
    if LEFT_TO_MAVEN.match(f"{g}:"):
        continue
    if (g, a) in chosen and not newer(v, chosen[(g, a)]):
        continue
    chosen[(g, a)] = v
    todo.extend(deps_of(g, a, v))
forced = {(g, a): v for g, a, v in roots}
chosen.update(forced)
# a Kotlin-multiplatform library's Android or JVM artifact (X-android, X-jvm) stands for X itself
for (g, a) in [k for k in chosen if (k[0], k[1] + "-android") in chosen or (k[0], k[1] + "-jvm") in chosen]:
    del chosen[(g, a)]
lines = []
for (g, a), v in sorted(chosen.items()):
    k = kind(g, a, v)
    if k == "pom":
        continue
    typ = "\n      <type>aar</type>" if k == "aar" else ""
    lines.append(f"""    <dependency>
      <groupId>{g}</groupId>
      <artifactId>{a}</artifactId>
      <version>{v}</version>{typ}
      <exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>
    </dependency>""")
block = "<!-- ANDROID-DEPS (written by tools/flatten-android-deps.py) -->\n" + "\n".join(lines) + "\n    <!-- /ANDROID-DEPS -->"
text = re.sub(r"<!-- ANDROID-DEPS.*?<!-- /ANDROID-DEPS -->", lambda m: block, text, flags=re.S)
open(POM, "w").write(text)
print(len(lines), "Android artifacts")
