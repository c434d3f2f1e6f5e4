package com.zalrito;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

/**
 * Files that the tests write; use() points the stand-in native library at a devices file.
 */
public class Rig {

	public static Path file(String suffix, String... lines) throws IOException {
		Path path = Files.write(Files.createTempFile("zalrito", suffix), Arrays.asList(lines));
		path.toFile().deleteOnExit();
		return path;
	}

	public static void use(String... lines) throws IOException {
		System.setProperty("apdm.devices", file(".properties", lines).toString());
	}

}
