// Copies src/main/java less the pom's exclude list into target/filtered-src, rewrites the AARs'
// res folders so that Debian's aapt (API 29) reads them, runs aapt for the app's R and resources
// package, gives each library package an R whose classes extend the app's, and writes
// Robolectric's test_config.properties.
def base = project.basedir
def target = new File(project.build.directory)
def excludes = (project.properties['build.excludes'] ?: '').split(/\s+/).findAll { it } as Set
def src = new File(base, 'src/main/java')
def filtered = new File(project.properties['filtered.src'])
filtered.deleteDir()
filtered.mkdirs()
// stubs/java holds the stand-ins for what can't be had here; it is built with the app.
[src, new File(base, 'stubs/java')].findAll { it.exists() }.each { root ->
    root.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        def rel = root.toPath().relativize(f.toPath()).toString()
        if (root != src || !excludes.contains(rel)) {
            def to = new File(filtered, rel)
            to.parentFile.mkdirs()
            to.bytes = f.bytes
        }
    }
}

// Library resources, rewritten for aapt 10.
def aars = new File(target, 'aars')
def fixed = new File(target, 'aar-res')
def resDirs = []
def packages = []
def aarDirs = project.artifacts.findAll { it.type == 'aar' }.collect { new File(aars, "${it.groupId}-${it.artifactId}") }.sort()
def stamp = new File(fixed, '.done')
if (stamp.exists() && stamp.text != aarDirs.join('\n')) {
    fixed.deleteDir()
}
def fractions = [] as Set
aarDirs.each { dir ->
    def manifest = new File(dir, 'AndroidManifest.xml')
    def pkg = new groovy.xml.XmlSlurper().parse(manifest).@package.text()
    if (pkg) packages << pkg
    def res = new File(dir, 'res')
    if (!res.exists() || !res.list()) return
    def to = new File(fixed, dir.name)
    resDirs << to
    if (stamp.exists()) return
    res.eachDir { folder ->
        def m = folder.name =~ /-v(\d+)/
        if (m.find() && (m.group(1) as int) > 29) return
        def toFolder = new File(to, folder.name)
        toFolder.mkdirs()
        folder.eachFile { f ->
            def dest = new File(toFolder, f.name)
            if (!f.name.endsWith('.xml')) { dest.bytes = f.bytes; return }
            def text = f.getText('UTF-8')
            text = text.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
            text = text.replaceAll(/(<attr name="android:[^"]+")\s+format="[^"]*"/, '$1')
            text = text.replaceAll(/(<attr)\s+format="[^"]*"\s+(name="android:[^"]+")/, '$1 $2')
            text = text.replace('android:lStar', 'lStar')
            (text =~ /<dimen name="([^"]+)">-?[\d.]+%<\/dimen>/).each { fractions << it[1] }
            text = text.replaceAll(/<dimen name="([^"]+)">(-?[\d.]+%)<\/dimen>/, '<item type="fraction" name="$1">$2</item>')
            if (!folder.name.startsWith('values')) text = text.replace('="@id/', '="@+id/')
            def n = 0
            while (text.contains('<aapt:attr')) {
                def mm = text =~ /(?s)<aapt:attr name="([^"]+)">\s*(<(\w+).*?<\/\3>)\s*<\/aapt:attr>/
                if (!mm.find()) break
                def name = "${f.name - '.xml'}_inline_${n++}"
                def body = mm.group(2)
                if (!body.contains('xmlns:android')) body = body.replaceFirst(/<(\w+)/, '<$1 xmlns:android="http://schemas.android.com/apk/res/android"')
                def kind = mm.group(3) in ['objectAnimator', 'set', 'animator', 'propertyValuesHolder'] ? 'animator' : 'drawable'
                def dd = new File(to, kind)
                dd.mkdirs()
                new File(dd, name + '.xml').setText(body, 'UTF-8')
                def attr = mm.group(1)
                def start = mm.start()
                text = text.substring(0, start) + text.substring(mm.end())
                // the element that held the aapt:attr gets it as a plain attribute
                def ends = []
                def tm = text.substring(0, start) =~ /<(\/?)[\w.:]+[^>]*?(\/?)>/
                while (tm.find()) ends << [tm.group(1), tm.group(2), tm.end()]
                def depth = 0
                def endTag = -1
                for (t in ends.reverse()) {
                    if (t[0]) depth++
                    else if (!t[1]) { if (depth == 0) { endTag = t[2] - 1; break }; depth-- }
                }
                def insertAt = text.charAt(endTag - 1) == ('/' as char) ? endTag - 1 : endTag
                text = text.substring(0, insertAt) + " ${attr}=\"@${kind}/${name}\"" + text.substring(insertAt)
            }
            dest.setText(text, 'UTF-8')
        }
    }
    // <macro> values, pasted where @macro/ is used
}
if (!stamp.exists()) {
    def macros = [:]
    fixed.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        if (f.name.endsWith('.xml')) (f.text =~ /<macro name="([^"]+)">([^<]*)<\/macro>/).each { all, n, v -> macros[n] = v.trim() }
    }
    fixed.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        if (!f.name.endsWith('.xml')) return
        def t = f.text
        if (!t.contains('macro') && !fractions.any { t.contains('@dimen/' + it) }) return
        fractions.each { t = t.replace('@dimen/' + it + '<', '@fraction/' + it + '<').replace('@dimen/' + it + '"', '@fraction/' + it + '"') }
        t = t.replaceAll(/<macro name="[^"]+">[^<]*<\/macro>/, '')
        for (int i = 0; i < 3; i++) t = t.replaceAll(/@macro\/([\w.]+)/) { all, n -> macros[n] ?: all }
        f.text = t
    }
    stamp.text = aarDirs.join('\n')
}

def rDir = new File(project.properties['r.src'])
rDir.deleteDir()
rDir.mkdirs()
def apk = new File(target, 'resources.ap_')
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', new File(base, 'src/main/AndroidManifest.xml').path,
           '-I', project.properties['framework.res'], '-J', rDir.path, '-F', apk.path,
           '-S', new File(base, 'src/main/res').path]
resDirs.each { cmd += ['-S', it.path] }
def assets = new File(base, 'src/main/assets')
if (assets.exists()) cmd += ['-A', assets.path]
def proc = cmd.execute()
def err = new StringBuffer()
proc.consumeProcessOutput(new StringBuffer(), err)
if (proc.waitFor() != 0) throw new RuntimeException("aapt failed:\n" + err)

// Nested R classes made non-final so that each library's R can extend them.
def appR = new File(rDir, 'com/metro/foodbasics/R.java')
appR.text = appR.text.replace('public static final class', 'public static class')
// Libraries read the styleable index of android:lStar, which aapt 10 knows only as a local lStar.
appR.text = appR.text.replaceAll(/(public static final int (\w+)_lStar ?= ?(\w+);)/, '$1\n        public static final int $2_android_lStar = $3;')
def kinds = (appR.text =~ /public static class (\w+)/).collect { it[1] }
packages.unique().findAll { it != 'com.metro.foodbasics' }.each { pkg ->
    def file = new File(rDir, pkg.replace('.', '/') + '/R.java')
    file.parentFile.mkdirs()
    file.text = "package ${pkg};\n\npublic final class R {\n" +
        kinds.collect { "  public static final class ${it} extends com.metro.foodbasics.R.${it} {}\n" }.join() + "}\n"
}
project.addCompileSourceRoot(rDir.path)

def testRes = new File(target, 'test-classes/com/android/tools')
testRes.mkdirs()
new File(testRes, 'test_config.properties').text =
    "android_merged_manifest=${new File(base, 'src/main/AndroidManifest.xml').path}\n" +
    "android_resource_apk=${apk.path}\n" +
    "android_custom_package=com.metro.foodbasics\n"
