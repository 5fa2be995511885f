#!/usr/bin/env python3
"""Android resource step of the Maven build (run by exec-maven-plugin in generate-sources).

1. Unpacks every AAR that maven-dependency-plugin copied to target/aars and explodes its classes.jar
   (and libs/*.jar) into target/classes, so that kotlinc, javac and surefire see the library classes.
2. Copies each AAR's res/ into target/aar-res/, rewritten for Debian's aapt v1: folders qualified -v30 or
   higher are left out (placeholders keep the names they alone defined), `<id name>` becomes
   `<item type="id">`, `format=` goes from `android:` attrs in styleables, percent dimens become fractions,
   macros are inlined, `@id/x` references are declared, and `android:lStar` leaves the styleables.
3. Runs aapt once: the app's R (color.dev.com.tangerine) and every library's R into
   target/generated-sources/r, and target/resources.apk with src/main/assets inside.
4. Puts android:lStar (0x01010647) back into the generated styleables and renumbers their index fields.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

TARGET = sys.argv[1]
BASE = os.path.dirname(TARGET.rstrip('/'))
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
LSTAR = 0x01010647
VALUES_TYPES = {'string', 'color', 'dimen', 'bool', 'integer', 'style', 'attr', 'array', 'string-array',
                'integer-array', 'plurals', 'declare-styleable', 'fraction', 'id', 'item', 'public', 'eat-comment',
                'skip', 'add-resource', 'drawable'}


def api_level(folder):
    m = re.search(r'-v(\d+)(-|$)', folder)
    return int(m.group(1)) if m else 0


def unpack_aars():
    packages, res_dirs = [], []
    classes = os.path.join(TARGET, 'classes')
    os.makedirs(classes, exist_ok=True)
    for aar in sorted(glob.glob(os.path.join(TARGET, 'aars', '*.aar'))):
        stem = os.path.basename(aar)[:-4]
        out = os.path.join(TARGET, 'aar', stem)
        marker = os.path.join(out, '.done')
        if not os.path.exists(marker):
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
            for jar in [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar')):
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for n in z.namelist():
                            if n.endswith('.class') and not n.startswith('META-INF/'):
                                z.extract(n, classes)
            open(marker, 'w').close()
        manifest = open(os.path.join(out, 'AndroidManifest.xml'), encoding='utf-8').read()
        pkg = re.search(r'package="([^"]+)"', manifest).group(1)
        if os.path.isdir(os.path.join(out, 'res')) and os.listdir(os.path.join(out, 'res')):
            packages.append(pkg)
            res_dirs.append((stem, os.path.join(out, 'res')))
    return packages, res_dirs


def names_in(folder, path):
    """(type, name) pairs that one res file defines."""
    kind = folder.split('-')[0]
    if kind != 'values':
        return {(kind, os.path.basename(path).split('.')[0])}
    out = set()
    text = open(path, encoding='utf-8').read()
    for m in re.finditer(r'<(\w[\w-]*)\s+([^>]*?)name="([^"]+)"', text):
        tag, attrs, name = m.group(1), m.group(2), m.group(3)
        if tag == 'item':
            t = re.search(r'type="([^"]+)"', m.group(0))
            tag = t.group(1) if t else None
        if tag in ('string-array', 'integer-array'):
            tag = 'array'
        if tag in ('string', 'color', 'dimen', 'bool', 'integer', 'style', 'array', 'plurals', 'fraction', 'id',
                   'drawable', 'layout'):
            out.add((tag, name))
    return out


def rewrite(text, macros, lstar_styleables):
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)

    def styleable(m):
        body = m.group(0)
        if re.search(r'<attr\s+name="android:lStar"\s*/>', body):
            lstar_styleables.add(m.group(1))
            body = re.sub(r'\s*<attr\s+name="android:lStar"\s*/>', '', body)
        body = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', body)
        return re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r'\1', body)
    text = re.sub(r'<declare-styleable\s+name="([^"]+)"[^>]*>.*?</declare-styleable>', styleable, text, flags=re.S)
    text = re.sub(r'<dimen\s+name="([^"]+)"\s*>([-\d.]+%p?)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    text = re.sub(r'\s*<macro\s+name="[^"]+"\s*>.*?</macro>', '', text, flags=re.S)
    for name, value in macros.items():
        text = text.replace('@macro/' + name + '"', value + '"').replace('@macro/' + name + '<', value + '<')
    return text


def prepare_res(res_dirs):
    root = os.path.join(TARGET, 'aar-res')
    shutil.rmtree(root, ignore_errors=True)
    macros, kept, dropped, used_ids = {}, set(), set(), set()
    for _, res in res_dirs:
        for path in glob.glob(os.path.join(res, 'values*', '*.xml')):
            for m in re.finditer(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', open(path, encoding='utf-8').read(), re.S):
                macros[m.group(1)] = m.group(2).strip()
    lstar = set()
    out_dirs = []
    for stem, res in res_dirs:
        dest = os.path.join(root, stem)
        for folder in sorted(os.listdir(res)):
            files = glob.glob(os.path.join(res, folder, '*'))
            if api_level(folder) >= 30:
                for f in files:
                    dropped |= names_in(folder, f)
                continue
            os.makedirs(os.path.join(dest, folder), exist_ok=True)
            for f in files:
                kept.update(names_in(folder, f))
                target = os.path.join(dest, folder, os.path.basename(f))
                if f.endswith('.xml'):
                    text = open(f, encoding='utf-8').read()
                    used_ids.update(re.findall(r'"@id/([\w.]+)"', text))
                    open(target, 'w', encoding='utf-8').write(rewrite(text, macros, lstar))
                else:
                    shutil.copy(f, target)
        out_dirs.append(dest)
    extra = os.path.join(root, 'zz-placeholders', 'values')
    os.makedirs(extra, exist_ok=True)
    lines = ['<?xml version="1.0" encoding="utf-8"?>', '<resources>']
    for kind, name in sorted(dropped - kept):
        if kind == 'color':
            lines.append(f'    <color name="{name}">#FF000000</color>')
        elif kind == 'dimen':
            lines.append(f'    <dimen name="{name}">0dp</dimen>')
        elif kind == 'string':
            lines.append(f'    <string name="{name}"></string>')
        elif kind == 'bool':
            lines.append(f'    <bool name="{name}">false</bool>')
        elif kind == 'integer':
            lines.append(f'    <integer name="{name}">0</integer>')
        elif kind == 'style':
            lines.append(f'    <style name="{name}"/>')
        elif kind in ('drawable', 'layout', 'anim', 'animator', 'interpolator', 'xml', 'font', 'raw', 'menu'):
            lines.append(f'    <item type="{kind}" name="{name}">@null</item>')
        elif kind == 'id':
            lines.append(f'    <item type="id" name="{name}"/>')
    for name in sorted(used_ids):
        lines.append(f'    <item type="id" name="{name}"/>')
    lines.append('</resources>')
    open(os.path.join(extra, 'placeholders.xml'), 'w', encoding='utf-8').write('\n'.join(lines) + '\n')
    out_dirs.append(os.path.dirname(extra))
    return out_dirs, lstar


def put_back_lstar(gen, lstar):
    for path in glob.glob(os.path.join(gen, '**', 'R.java'), recursive=True):
        text = open(path, encoding='utf-8').read()
        for name in lstar:
            m = re.search(r'(public static (?:final )?int\[\] ' + re.escape(name) + r'\s*=\s*\{)([^}]*)(\})', text)
            if not m:
                continue
            ids = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', m.group(2))]
            if LSTAR in ids:
                continue
            pos = sum(1 for i in ids if i < LSTAR)
            ids.insert(pos, LSTAR)
            text = text[:m.start(2)] + ' ' + ', '.join('0x%08x' % i for i in ids) + ' ' + text[m.end(2):]

            def shift(f):
                idx = int(f.group(2))
                return f.group(1) + str(idx + 1 if idx >= pos else idx) + f.group(3)
            text = re.sub(r'(public static (?:final )?int ' + re.escape(name) + r'_\w+\s*=\s*)(\d+)(;)', shift, text)
            decl = re.search(r'( *)public static (?:final )?int ' + re.escape(name) + r'_\w+\s*=\s*\d+;', text)
            if decl:
                field = '%spublic static final int %s_android_lStar=%d;\n' % (decl.group(1), name, pos)
                text = text[:decl.start()] + field + text[decl.start():]
        open(path, 'w', encoding='utf-8').write(text)


def main():
    packages, res_dirs = unpack_aars()
    aar_res, lstar = prepare_res(res_dirs)
    gen = os.path.join(TARGET, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-J', gen,
           '-M', os.path.join(BASE, 'src', 'main', 'AndroidManifest.xml'), '-I', FRAMEWORK,
           '-F', os.path.join(TARGET, 'resources.apk'), '-S', os.path.join(BASE, 'src', 'main', 'res')]
    for d in aar_res:
        cmd += ['-S', d]
    assets = os.path.join(BASE, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['--extra-packages', ':'.join(sorted(set(packages)))]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit(r.returncode)
    put_back_lstar(gen, lstar)


if __name__ == '__main__':
    main()
