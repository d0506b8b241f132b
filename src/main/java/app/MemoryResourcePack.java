package app;

import com.google.common.base.Splitter;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.class_2960;
import net.minecraft.class_3255;
import net.minecraft.class_3264;

/**
 * Resource pack whose files live in a map keyed by slash-separated paths such as
 * "assets/ns/textures/a.png". The base file goes only to the superclass.
 */
public final class MemoryResourcePack extends class_3255 {
   /**
    * limit(3) yields at most three pieces, e.g. "assets/ns/a/b.png" gives "assets", "ns",
    * "a/b.png", so index 1 is the namespace.
    */
   public static final Splitter SPLITTER = Splitter.on('/').omitEmptyStrings().limit(3);
   private final Map<String, byte[]> entries = new HashMap<>();

   public MemoryResourcePack(File base) {
      super(base);
   }

   public void putEntry(String path, byte[] data) {
      // Keys with a leading or trailing slash are rejected so they line up with the prefixes built
      // by the listing methods. Reusing a path replaces its data.
      if (path.startsWith("/") || path.endsWith("/")) {
         throw new IllegalArgumentException();
      }
      entries.put(path, data);
   }

   public void removeEntries(Predicate<String> predicate) {
      // Removing through the key set view also removes the map entries.
      entries.keySet().removeIf(predicate);
   }

   @Override
   protected InputStream method_14391(String name) throws IOException {
      byte[] data = entries.get(name);
      // A missing entry is reported as FileNotFoundException, as a file-backed pack would report
      // it.
      if (data == null) {
         throw new FileNotFoundException(name);
      }
      return new ByteArrayInputStream(data);
   }

   @Override
   protected boolean method_14393(String path) {
      return entries.containsKey(path);
   }

   @Override
   public Collection<class_2960> method_14408(class_3264 type, String namespace, String prefix, int depth, Predicate<String> filter) {
      List<class_2960> result = Lists.newArrayList();
      // Returned ids are relative to the namespace, e.g. "assets/ns/textures/a.png" with prefix
      // "textures" gives ns:textures/a.png.
      String searchPrefix = type.method_14413() + "/" + namespace + "/";
      String childPrefix = searchPrefix + prefix + "/";

      for (String key : entries.keySet()) {
         // .mcmeta files are never listed as resources.
         if (!key.endsWith(".mcmeta") && key.startsWith(childPrefix)) {
            String remainder = key.substring(searchPrefix.length());
            String[] parts = remainder.split("/");
            // depth counts segments after the namespace, including the prefix. With depth 2,
            // "textures/a.png" passes and "textures/x/a.png" does not. The filter only sees the
            // last segment.
            if (parts.length <= depth && filter.test(parts[parts.length - 1])) {
               result.add(new class_2960(namespace, remainder));
            }
         }
      }
      return result;
   }

   @Override
   public Set<String> method_14406(class_3264 type) {
      Set<String> result = Sets.newHashSet();
      String rootPrefix = type.method_14413() + "/";

      for (String entryKey : entries.keySet()) {
         if (entryKey.startsWith(rootPrefix)) {
            List<String> parts = Lists.newArrayList(SPLITTER.split(entryKey));
            if (parts.size() > 1) {
               String ns = parts.get(1);
               // Namespaces containing uppercase are not returned. They go to method_14394
               // instead.
               if (ns.equals(ns.toLowerCase(Locale.ROOT))) {
                  result.add(ns);
               } else {
                  method_14394(ns);
               }
            }
         }
      }

      return result;
   }

   @Override
   public void close() {
   }
}
