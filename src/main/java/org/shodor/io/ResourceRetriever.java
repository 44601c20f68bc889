package org.shodor.io;

import java.applet.Applet;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Properties;

/** Finds an applet's parameters. */
public class ResourceRetriever {

	/**
	 * The applet's parameters: read from the file named by the system property "parameters"
	 * when it is set, else from the resource named after the applet's class, such as
	 * "Histogram.properties". Empty when neither can be read.
	 */
	public static Hashtable getParameters(Applet applet) {
		Properties parameters = new Properties();
		String file = System.getProperty("parameters");
		try (InputStream in = (file != null) ? new FileInputStream(file)
				: applet.getClass().getResourceAsStream(applet.getClass().getSimpleName() + ".properties")) {
			if (in != null) {
				parameters.load(in);
			}
		} catch (IOException e) {
			System.err.println("Cannot read the parameters: " + e);
		}
		return parameters;
	}
}
