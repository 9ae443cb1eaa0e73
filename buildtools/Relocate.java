// Build step: rewrites a Kotlin compiler plugin built for kotlin-compiler-embeddable so that the
// unshaded compiler of kotlin-maven-plugin can load it (org/jetbrains/kotlin/com/intellij -> com/intellij).
import java.io.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

public class Relocate {
    public static void main(String[] args) throws IOException {
        // Every name ClassRemapper meets (class, field and method descriptors, signatures) passes
        // through map in slash form, so org/jetbrains/kotlin/com/intellij/psi/PsiElement becomes
        // com/intellij/psi/PsiElement, while kotlin/Unit is returned as is.
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                String shaded = "org/jetbrains/kotlin/com/intellij/";
                return name.startsWith(shaded) ? "com/intellij/" + name.substring(shaded.length()) : name;
            }
        };
        // args[0] is the jar to read and args[1] the jar to write; with fewer than two arguments
        // this throws before any output is opened.
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                byte[] data = in.readAllBytes();
                if (e.getName().endsWith(".class")) {
                    // Flag 0 makes the writer keep the frames and max stack values read from the
                    // input, which still hold because only type names change.
                    ClassWriter writer = new ClassWriter(0);
                    new ClassReader(data).accept(new ClassRemapper(writer, remapper), 0);
                    data = writer.toByteArray();
                }
                // Only the name is carried over, so the output entry gets fresh metadata; entries
                // that are not classes are copied byte for byte.
                out.putNextEntry(new ZipEntry(e.getName()));
                out.write(data);
            }
        }
    }
}
