package com.lanriza.clean;

import com.lanriza.backend.BackendServer;
import com.lanriza.kit.net.BaseHttpMethods;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

/**
 * The backend replacement (stubs/backend) for tests and the start runner: started once per JVM on a
 * free loopback port, on a copy of stubs/backend/data, with clean.backend.url pointed at it before
 * the app builds its HttpMethods. A clean.backend.url given on the command line (an outside
 * BackendServer) is used as it is.
 */
public final class TestBackend {
    private static final String PROPERTY_DATA = "clean.backend.data";
    private static BackendServer sServer;

    private TestBackend() {
    }

    public static synchronized void start() {
        if (System.getProperty(BaseHttpMethods.PROPERTY_BACKEND_URL) != null) {
            return;
        }
        try {
            Path data = Files.createTempDirectory("backend-data");
            Path source = new File("stubs/backend/data").toPath();
            try (Stream<Path> files = Files.walk(source)) {
                for (Path from : (Iterable<Path>) files::iterator) {
                    Path to = data.resolve(source.relativize(from).toString());
                    if (Files.isDirectory(from)) {
                        Files.createDirectories(to);
                    } else {
                        Files.copy(from, to);
                    }
                }
            }
            BackendServer server = new BackendServer(0, data.toFile());
            server.start();
            sServer = server;
            System.setProperty(PROPERTY_DATA, data.toString());
            System.setProperty(BaseHttpMethods.PROPERTY_BACKEND_URL, server.getBaseUrl());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The in-process server (null when an outside one is used). It answers one call at a time,
     * holding its own monitor: a test that holds it keeps the answers back.
     */
    public static BackendServer server() {
        return sServer;
    }

    /** The data folder of the in-process backend. */
    public static File dataDir() {
        return new File(System.getProperty(PROPERTY_DATA));
    }

    /**
     * Runs the main looper (fake clock) and waits on the wall clock until condition holds, so the
     * answers of the backend, which arrive on the io threads and are posted to the main thread,
     * reach the app. Fails after timeoutMillis.
     */
    public static void idleUntil(java.util.function.BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the backend's answer");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    public static File file(String name) {
        return new File(dataDir(), name);
    }
}
