/*
 * Runs data generation for the loaded mod into a fresh temp directory and requires the generated
 * en_us.json to match the shipped resource text exactly.
 */
package io.github.jalrovia.manas_queue;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import standin.Host;

class DataTest extends HostTest {

    @Test
    void dataRunWritesTheShippedLanguageFile() throws Exception {
        Path dir = Files.createTempDirectory("data");
        Host.runData(MOD_BUS, dir);
        String shipped = new String(getClass().getResourceAsStream("/assets/manas_queue/lang/en_us.json").readAllBytes());
        assertEquals(shipped, Files.readString(dir.resolve("assets/manas_queue/lang/en_us.json")));
    }
}
