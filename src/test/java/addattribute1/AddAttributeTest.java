/*
 * Tests AddAttribute.main by writing a temporary three-row ARFF file, running the tool on it, and
 * parsing the file back with Weka's Instances reader. Two tests call main in the same JVM and
 * compare the file before and after, either parsed or as raw bytes. The third test runs the tool
 * in a child JVM with one argument and checks its exit status and usage text.
 */
package addattribute1;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.nio.file.Files;
import java.util.Scanner;

import org.junit.Test;

import weka.core.Instances;

public class AddAttributeTest {

    // Write a small ARFF file with a numeric, a nominal and a missing value
    private File songs() throws Exception {
        File file = File.createTempFile("songs", ".arff");
        // Each test calls songs() for its own fresh file, which is removed when the test JVM ends.
        file.deleteOnExit();
        Files.write(file.toPath(), ("@relation songs\n@attribute tempo numeric\n"
            + "@attribute mood {calm,loud}\n@data\n120,calm\n?,loud\n95.5,?\n").getBytes());
        return file;
    }

    private Instances read(File file) throws Exception {
        return new Instances(new BufferedReader(new FileReader(file)));
    }

    @Test
    public void addsGenreToEveryInstance() throws Exception {
        File file = songs();
        Instances before = read(file);
        AddAttribute.main(new String[] {file.getPath(), "metal"});
        // main rewrites the file in place, so reading it again shows the result.
        Instances after = read(file);

        // Genre is the last attribute, with its four values in order
        assertEquals(before.numAttributes() + 1, after.numAttributes());
        assertEquals("@attribute Genre {jazz,pop,metal,classical}",
            after.attribute(before.numAttributes()).toString());

        // Every instance keeps its old values and holds the genre
        assertEquals(before.numInstances(), after.numInstances());
        for (int i = 0; i < after.numInstances(); i++) {
            // Missing values print as ?, so the row "?,loud" is expected to become "?,loud,metal".
            assertEquals(before.instance(i) + ",metal", after.instance(i).toString());
        }
    }

    @Test
    public void unknownGenreLeavesFileUnchanged() throws Exception {
        File file = songs();
        byte[] before = Files.readAllBytes(file.toPath());
        try {
            AddAttribute.main(new String[] {file.getPath(), "rock"});
            fail("rock was accepted");
        } catch (IllegalArgumentException expected) {
            // Comparing raw bytes shows the file was not rewritten at all when the genre is
            // rejected.
            assertArrayEquals(before, Files.readAllBytes(file.toPath()));
        }
    }

    @Test
    public void wrongArgumentCountPrintsUsageAndExits() throws Exception {
        // System.exit ends the JVM, so run the tool in a child process
        Process child = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-cp", System.getProperty("java.class.path"), "addattribute1.AddAttribute", "songs.arff")
            .redirectErrorStream(true).start();
        // The \A delimiter makes next() return the whole output as one token, read until the child
        // closes its stream.
        String output = new Scanner(child.getInputStream()).useDelimiter("\\A").next();
        assertEquals(1, child.waitFor());
        assertTrue(output.contains("Usage: java AddAttribute <file.arff> <genre>"));
    }
}
