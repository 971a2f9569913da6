package addattribute1;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import weka.core.Attribute;
import weka.core.FastVector;
import weka.core.Instances;
import weka.core.converters.ArffSaver;

/*
**=======================================================================
** Class: AddAttribute
** Usage: Add an attribute with a default value to data instances
**
**  java AddAttribute <file.arff> <genre>
**=======================================================================
*/
public class AddAttribute {
    
    public static void main(String[] args) throws Exception{

        String filename;
        String genre;
        

        // Exactly two arguments are needed, the ARFF path and the genre label applied to every
        // instance.
        if (args.length != 2) {
            // Error
            System.out.println("\nUsage: java AddAttribute <file.arff> <genre>\n");
            System.exit(1);
        }
        filename = args[0];
        genre = args[1];
    
        // Read dataset
        Instances data = new Instances(new BufferedReader(new FileReader(filename)));
        
        // Copy dataset before adding the attribute
        Instances newData = new Instances(data);
      
        // Add an attribute name : genre
        // Possible values : jazz, pop, metal, classical
        FastVector values = new FastVector();
        // The order of these values sets the nominal indices (jazz=0 … classical=3) and the order
        // in which they are written to the ARFF header.
        values.addElement("jazz");
        values.addElement("pop");
        values.addElement("metal");
        values.addElement("classical");

        Attribute gen = new Attribute("Genre", values);

        // Add the attribute at the end of each instance and set the value
        newData.insertAttributeAt(gen, newData.numAttributes());

        for (int i = 0; i < newData.numInstances(); i++) {
            // Weka rejects a genre outside jazz, pop, metal or classical with an
            // IllegalArgumentException, so nothing is saved and the input file stays unchanged.
            newData.instance(i).setValue(newData.numAttributes()-1, genre);
        }
      
        // Save file with the same filename
        
        ArffSaver saver = new ArffSaver();
        saver.setInstances(newData);
        // This overwrites the input file. The new "Genre" attribute becomes the last column. A second
        // run on the same file is refused by Weka, as Genre is in use, and the file stays as it was.
        saver.setFile(new File(filename));
        saver.writeBatch(); 
        
    }
    
}
