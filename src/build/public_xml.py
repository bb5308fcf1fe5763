#!/usr/bin/env python3
"""Build step: copies src/main/res to target/res and adds values/public.xml, which pins every
resource that res/ defines to the id the committed R.java files give it (their union is
com/syrotro/omc/androidapp/R.java), plus an id item for each @+id that a layout or menu defines,
since aapt only takes public ids that values declare.
Usage: public_xml.py <R.java> <res dir> <output res dir> <aapt's java output dir>"""
import os, re, shutil, sys
import xml.etree.ElementTree as ET

r_java, src, out, gen = sys.argv[1:5]
os.makedirs(gen, exist_ok=True)
ids, kind = {}, None
for line in open(r_java, encoding="utf-8"):
    m = re.search(r"class (\w+) \{", line)
    if m:
        kind = m.group(1)
    m = re.search(r"int (\w+)=(0x7f[0-9a-fA-F]+);", line)
    if m and kind != "styleable":
        ids[(kind, m.group(1))] = m.group(2)

shutil.rmtree(out, ignore_errors=True)
shutil.copytree(src, out)
defined, layout_ids, declared_ids = [], set(), set()
VALUE_TYPES = {"string": "string", "color": "color", "dimen": "dimen", "style": "style",
               "string-array": "array", "integer-array": "array", "array": "array",
               "attr": "attr", "bool": "bool", "integer": "integer", "drawable": "drawable"}
for folder in sorted(os.listdir(out)):
    rtype = folder.split("-")[0]
    for name in sorted(os.listdir(os.path.join(out, folder))):
        path = os.path.join(out, folder, name)
        if rtype == "values":
            for el in ET.parse(path).getroot().iter():
                rname = el.get("name")
                if el.tag == "item" and el.get("type"):
                    defined.append((el.get("type"), rname))
                    if el.get("type") == "id":
                        declared_ids.add(rname)
                elif el.tag in VALUE_TYPES and rname:
                    defined.append((VALUE_TYPES[el.tag], rname))
        else:
            defined.append((rtype, name.split(".")[0]))
            if rtype in ("layout", "menu"):
                layout_ids.update(re.findall(r'"@\+id/(\w+)"', open(path, encoding="utf-8").read()))

extra_ids = sorted(layout_ids - declared_ids)
defined += [("id", n) for n in extra_ids]
lines = ['<?xml version="1.0" encoding="utf-8"?>', "<resources>"]
lines += ['    <item type="id" name="%s"/>' % n for n in extra_ids]
seen = set()
for rtype, rname in defined:
    key = (rtype, rname.replace(".", "_"))
    if key in ids and (rtype, rname) not in seen:
        seen.add((rtype, rname))
        lines.append('    <public type="%s" name="%s" id="%s"/>' % (rtype, rname, ids[key]))
lines.append("</resources>")
with open(os.path.join(out, "values", "public.xml"), "w", encoding="utf-8") as f:
    f.write("\n".join(lines) + "\n")
