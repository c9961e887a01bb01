/*
 * Turns a set of AAR libraries and the app's own resources into inputs for a JVM test run. main
 * first unpacks each AAR's jars into the class output folders. It then copies each compile AAR's
 * res/ and R.txt into its own folder, gathering macro definitions along the way. Only after all
 * AARs are read does it rewrite their XML, so a macro from one AAR resolves in another. It then
 * builds an extra "android" apk and makes one aapt link, whose R.txt supplies the final ids for
 * every generated R class.
 */
import java.io.*;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * The Android part of the Maven build, run in generate-sources: puts the AARs' classes on the class
 * path, links the resources with aapt, writes the R classes and Robolectric's test_config.properties.
 * Arguments: basedir, target dir, android-all jar, compile AARs, test AARs (path lists).
 */
public class AndroidBuild {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final String APP_PACKAGE = "com.valvirix.sactinapp";
    /**
     * XML is read and written as ISO-8859-1 so each byte maps to one char and round-trips
     * unchanged; the regexes only touch ASCII.
     */
    static final java.nio.charset.Charset LATIN1 = java.nio.charset.StandardCharsets.ISO_8859_1;

    public static void main(String[] args) throws Exception {
        Path base = Path.of(args[0]), target = Path.of(args[1]);
        Path work = target.resolve("android"), gen = target.resolve("generated-sources/r");
        List<String> aars = paths(args[3]), testAars = paths(args[4]);
        // Drops test AARs that are also compile AARs, so their jars land only in target/classes.
        testAars.removeAll(aars);
        Files.createDirectories(gen);
        for (String aar : aars) unpackClasses(aar, target.resolve("classes"));
        for (String aar : testAars) unpackClasses(aar, target.resolve("test-classes"));

        // Each AAR's resources, rewritten where aapt v1 can't read the newer syntax.
        Map<String, String> macros = new HashMap<>();
        // The app's own res stays at index 0, the first -S given to aapt, and is skipped by
        // rewrite below.
        List<String> resDirs = new ArrayList<>(List.of(base.resolve("src/main/res").toString()));
        // Insertion order follows the AAR order, and putIfAbsent keeps the first R.txt seen for a
        // package; the app package is left to the R class aapt writes itself with -J.
        Map<String, Path> symbols = new LinkedHashMap<>();
        for (int i = 0; i < aars.size(); i++) {
            // One numbered folder per AAR keeps identically named resource files of different
            // libraries apart.
            Path dir = work.resolve("aar" + i);
            String pkg = extractResources(aars.get(i), dir, macros);
            if (Files.isDirectory(dir.resolve("res"))) resDirs.add(dir.resolve("res").toString());
            if (pkg != null && !pkg.equals(APP_PACKAGE) && Files.exists(dir.resolve("R.txt"))) symbols.putIfAbsent(pkg, dir.resolve("R.txt"));
        }
        for (String dir : resDirs.subList(1, resDirs.size())) rewrite(Path.of(dir), macros);

        String extra = extraAndroidPackage(args[2], work.resolve("android-extra"));
        // -m puts R.java under package folders in gen; --auto-add-overlay lets later -S folders
        // add new resources; --output-text-symbols writes the merged R.txt read just below.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", FRAMEWORK, "-I", extra,
                "-J", gen.toString(), "--output-text-symbols", work.toString(),
                "-F", work.resolve("resources.ap_").toString()));
        for (String dir : resDirs) { cmd.add("-S"); cmd.add(dir); }
        run(cmd);

        Map<String, String> ids = new HashMap<>();
        for (String line : Files.readAllLines(work.resolve("R.txt"))) {
            // A line such as "int attr foo 0x7f010000" gives key "attr foo" and value
            // "0x7f010000"; the limit of 4 keeps a styleable array like "{ 0x..., 0x... }" whole
            // in p[3].
            String[] p = line.split(" ", 4);
            ids.put(p[1] + " " + p[2], p[3]);
        }
        for (Map.Entry<String, Path> lib : symbols.entrySet()) writeR(lib.getKey(), lib.getValue(), ids, gen);

        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // The manifest given is the app's own, and the resource apk is the one just linked, so
        // Robolectric loads exactly what aapt built.
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml")
                + "\nandroid_resource_apk=" + work.resolve("resources.ap_")
                + "\nandroid_custom_package=" + APP_PACKAGE + "\n");
    }

    static List<String> paths(String list) {
        // An empty argument splits to one blank string and yields an empty list; the list must be
        // mutable for removeAll in main.
        return Arrays.stream(list.split(File.pathSeparator)).filter(s -> !s.isBlank())
                .collect(Collectors.toCollection(ArrayList::new));
    }

    static void unpackClasses(String aar, Path out) throws IOException {
        try (ZipFile zip = new ZipFile(aar)) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                // Only classes.jar and jars directly in libs/ qualify; [^/]+ excludes deeper
                // paths.
                if (e.getName().equals("classes.jar") || e.getName().matches("libs/[^/]+\\.jar")) {
                    unzip(new ZipInputStream(zip.getInputStream(e)), out);
                }
            }
        }
    }

    static void unzip(ZipInputStream in, Path out) throws IOException {
        for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
            String name = e.getName();
            // module-info and multi-release copies are skipped so only the base classes reach the
            // class path; a later AAR overwrites a class of the same name.
            if (e.isDirectory() || name.endsWith("module-info.class") || name.startsWith("META-INF/versions/")) continue;
            Path file = out.resolve(name);
            Files.createDirectories(file.getParent());
            Files.copy(in, file, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** Copies res/ and R.txt of one AAR into dir, collects its macros; returns its package. */
    static String extractResources(String aar, Path dir, Map<String, String> macros) throws IOException {
        String pkg = null;
        // Only macros whose body holds no '<' are caught; the body is trimmed, and a later AAR
        // replaces an earlier one with the same name.
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        try (ZipFile zip = new ZipFile(aar)) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String name = e.getName();
                if (e.isDirectory()) continue;
                if (name.equals("AndroidManifest.xml")) {
                    // The first package="..." attribute in the manifest text wins; with none, pkg
                    // stays null and no R class is written.
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(zip.getInputStream(e).readAllBytes()));
                    if (m.find()) pkg = m.group(1);
                } else if (name.startsWith("res/") || name.equals("R.txt")) {
                    Path file = dir.resolve(name);
                    Files.createDirectories(file.getParent());
                    Files.copy(zip.getInputStream(e), file, StandardCopyOption.REPLACE_EXISTING);
                    if (name.startsWith("res/values")) {
                        Matcher m = macro.matcher(Files.readString(file, LATIN1));
                        while (m.find()) macros.put(m.group(1), m.group(2).trim());
                    }
                }
            }
        }
        return pkg;
    }

    /** Rewrites the later resource syntax that aapt v1 refuses, keeping its meaning. */
    static void rewrite(Path res, Map<String, String> macros) throws IOException {
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        for (Path file : files) {
            String text = Files.readString(file, LATIN1), old = text;
            // Any folder starting with "values" counts, qualified ones such as values-v21
            // included.
            if (file.getParent().getFileName().toString().startsWith("values")) {
                // For example, <dimen name="x">50%</dimen> becomes <item type="dimen"
                // name="x">50%</item>, and <id name="a"/> becomes an id item; format is dropped
                // from android: attrs whichever side of name it stands.
                text = text.replaceAll("<macro name=\"[^\"]+\">[^<]*</macro>", "")
                        .replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                        .replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" name=\"$1\">$2</item>")
                        .replaceAll("<attr format=\"[^\"]*\" name=\"android:", "<attr name=\"android:")
                        .replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
            } else {
                // Layout and other files then create any id they reference instead of needing it
                // declared elsewhere.
                text = text.replace("\"@id/", "\"@+id/");
            }
            // Repeats until nothing changes, so a macro whose value names another macro is
            // expanded too; quoteReplacement keeps '$' and '\' in values literal.
            for (String previous = null; !text.equals(previous); ) {
                previous = text;
                Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(text);
                StringBuilder sb = new StringBuilder();
                while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.get(m.group(1))));
                text = m.appendTail(sb).toString();
            }
            // Files are written only when changed.
            if (!text.equals(old)) Files.writeString(file, text, LATIN1);
        }
    }

    /**
     * The framework-res.apk here is older than API 35: a small extra "android" package gives the
     * public attrs and colors that it lacks, at their API 35 ids read from android-all's android.R.
     */
    static String extraAndroidPackage(String androidAll, Path dir) throws Exception {
        Set<String> known = new HashSet<>();
        // Collects names such as "attr/foo" from the dump, i.e. every attr and color the old
        // framework already has.
        Matcher m = Pattern.compile("spec resource 0x\\w+ android:(\\w+/\\w+):").matcher(output(List.of("aapt", "dump", "resources", FRAMEWORK)));
        while (m.find()) known.add(m.group(1));
        StringBuilder values = new StringBuilder("<resources>\n");
        // A null parent makes android.R come from the android-all jar alone, not from this tool's
        // class path.
        try (URLClassLoader loader = new URLClassLoader(new URL[]{new File(androidAll).toURI().toURL()}, null)) {
            for (String type : List.of("attr", "color")) {
                int typeId = type.equals("attr") ? 0x01010000 : 0x01060000;
                for (Field f : Class.forName("android.R$" + type, true, loader).getFields()) {
                    // Keeps only final fields the old framework lacks whose id has the expected
                    // high half, e.g. 0x01010572 & 0xffff0000 equals 0x01010000 for an attr.
                    if (!Modifier.isFinal(f.getModifiers()) || known.contains(type + "/" + f.getName())
                            || (f.getInt(null) & 0xffff0000) != typeId) continue;
                    // An attr is declared without format and a color gets a placeholder black,
                    // enough for aapt to resolve references.
                    values.append(type.equals("attr") ? "<attr name=\"" + f.getName() + "\"/>"
                            : "<color name=\"" + f.getName() + "\">#ff000000</color>");
                    // The public tag pins each resource to android.R's id, e.g. <public
                    // type="attr" name="foo" id="0x01010572"/>.
                    values.append(String.format("<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, f.getName(), f.getInt(null)));
                }
            }
        }
        Files.createDirectories(dir.resolve("res/values"));
        Files.writeString(dir.resolve("res/values/values.xml"), values.append("</resources>\n"));
        Files.writeString(dir.resolve("AndroidManifest.xml"), "<manifest package=\"android\"/>\n");
        // -x gives the resources the framework package id that the pinned ids assume.
        run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", dir.resolve("android.apk").toString()));
        return dir.resolve("android.apk").toString();
    }

    /** One library's R class: the symbols of its own R.txt, with the ids that aapt gave them. */
    static void writeR(String pkg, Path rTxt, Map<String, String> ids, Path gen) throws IOException {
        // TreeMap writes inner classes sorted by type name.
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            String[] p = line.split(" ", 4);
            // Symbols the merged link did not produce are skipped; each kept one takes its merged
            // id, e.g. "int string title 0x7f0b0001" becomes a field in class string with the
            // merged value.
            if (p.length < 4 || !ids.containsKey(p[1] + " " + p[2])) continue;
            types.computeIfAbsent(p[1], t -> new StringBuilder()).append("    public static ").append(p[0])
                    .append(' ').append(p[2]).append(" = ").append(ids.get(p[1] + " " + p[2])).append(";\n");
        }
        StringBuilder java = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        types.forEach((type, fields) -> java.append("  public static final class ").append(type).append(" {\n").append(fields).append("  }\n"));
        Path file = gen.resolve(pkg.replace('.', '/') + "/R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, java.append("}\n"));
    }

    static String output(List<String> cmd) throws Exception {
        // stderr goes straight to the console; stdout is read in full before waiting, and a
        // non-zero exit throws with the whole command.
        Process p = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        String out = new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0) throw new IllegalStateException("failed: " + cmd);
        return out;
    }

    /** Runs cmd, leaving out aapt's warnings about the API 35 ids that the old framework lacks. */
    static void run(List<String> cmd) throws Exception {
        // Merging stderr into stdout lets one reader drain both streams, so the process cannot
        // block on a full pipe.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        new BufferedReader(new InputStreamReader(p.getInputStream())).lines()
                .filter(l -> !l.contains("ResourceType W") && !l.contains("Package not found for resource"))
                .forEach(System.out::println);
        // The failure message names only the first two words of the command.
        if (p.waitFor() != 0) throw new IllegalStateException("failed: " + cmd.subList(0, 2));
    }
}
