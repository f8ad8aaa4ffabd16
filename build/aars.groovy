// Maven puts no AAR on a class path: unpack each resolved AAR under target/aars and point its
// artifact at the extracted classes.jar, marked as class-path material for javac, kotlinc and Surefire.
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

def out = new File(project.build.directory, 'aars')
def handler = new DefaultArtifactHandler('aar')
handler.addedToClasspath = true
handler.extension = 'jar'
handler.language = 'java'
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(out, "${a.groupId}-${a.artifactId}")
    def aar = a.file.name.endsWith('.aar') ? a.file : new File(dir, 'source.aar')
    if (!new File(dir, 'AndroidManifest.xml').exists()) {
        dir.mkdirs()
        def zip = new ZipFile(aar)
        zip.entries().findAll { !it.directory }.each { e ->
            def to = new File(dir, e.name)
            to.parentFile.mkdirs()
            to.bytes = zip.getInputStream(e).bytes
        }
        zip.close()
    }
    def jar = new File(dir, 'classes.jar')
    if (!jar.exists()) new ZipOutputStream(new FileOutputStream(jar)).close()
    a.file = jar
    a.artifactHandler = handler
}
