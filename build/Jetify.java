import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.nio.file.*;
import java.util.*;

/**
 * Rewrites AARs built on the old Android support library (android.support.*) to AndroidX with the
 * jetifier (com.android.tools.build.jetifier:jetifier-processor, default config), as the Android
 * Gradle plugin does with android.enableJetifier. Run in generate-sources, after
 * maven-dependency-plugin has written the AAR lists and before build/android-res.sh reads them:
 *   java -cp <jetifier-processor + deps> build/Jetify.java OUTDIR GROUP:ARTIFACT[,...] LIST_FILE...
 * Each AAR of the LIST_FILEs (one line, ':'-separated paths) whose coordinates are named is written
 * jetified to OUTDIR/<groupTail>/<artifact>/<version>/<file> (the layout android-res.sh names its
 * folders by) and its path in the list is replaced by the jetified copy.
 */
public class Jetify {
    @SuppressWarnings("deprecation") // createProcessor3: the defaults, without a TimestampsPolicy
    public static void main(String[] args) throws Exception {
        Path out = Paths.get(args[0]);
        List<String> wanted = new ArrayList<>();
        for (String ga : args[1].split(",")) {
            String[] p = ga.trim().split(":");
            wanted.add(File.separator + p[0].replace('.', File.separatorChar) + File.separator + p[1] + File.separator);
        }
        Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
            false, false, true, false, false, null);
        Map<String, String> done = new HashMap<>();
        for (int i = 2; i < args.length; i++) {
            Path list = Paths.get(args[i]);
            List<String> paths = new ArrayList<>();
            for (String aar : Files.readString(list).trim().split(":")) {
                if (!aar.isEmpty() && wanted.stream().anyMatch(aar::contains)) {
                    aar = done.computeIfAbsent(aar, from -> {
                        Path f = Paths.get(from);
                        Path to = out.resolve(f.subpath(f.getNameCount() - 4, f.getNameCount()));
                        to.getParent().toFile().mkdirs();
                        processor.transform2(Set.of(new FileMapping(f.toFile(), to.toFile())), true, false);
                        System.out.println("Jetify: " + f.getFileName() + " -> " + to);
                        return to.toString();
                    });
                }
                paths.add(aar);
            }
            Files.writeString(list, String.join(":", paths));
        }
        if (done.size() < wanted.size()) {
            throw new IllegalStateException("Jetify: not all of " + args[1] + " found in the AAR lists");
        }
    }
}
