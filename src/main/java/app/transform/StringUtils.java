/*
 * Unrelated static helpers: reading a block through a CategoryVisitor, building strings, building
 * small maps, logging, and naming stage numbers.
 */
package app.transform;

import com.google.common.collect.ImmutableList;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.handlers.ActionRouter;

import parsing.ReadMode;
import parsing.ReadResult;
import parsing.CategoryVisitor;

public abstract class StringUtils {

  public static ReadResult readBlock(CategoryVisitor categoryVisitor, byte[] bytes, int length) {
    ImmutableList.Builder collector = ImmutableList.builder();
    // The visitor reads from offset 0 for length bytes in STANDARD mode and passes results to an
    // ActionRouter around collector, whose built immutable list becomes the ReadResult.
    categoryVisitor.read(bytes, 0, length, ReadMode.STANDARD, new ActionRouter(collector, 16));
    return new ReadResult(collector.build());
  }

  public static String appendToString (int i, String s, StringBuilder stringBuilder) {
      // The string goes before the number and the builder keeps its earlier contents: appending
      // ("x", 5) to a builder that already holds "a" returns "ax5".
      stringBuilder.append(s);
      stringBuilder.append(i);
      return stringBuilder.toString();
  }

    public static String concatLong (long i, String s) {
      // The number goes after the prefix: concatLong(7, "n=") returns "n=7".
      return new StringBuilder(s).append(i).toString();
    }

    public static String concat (String a, String b, String c) {
        return a + b + c;
    }

  public static StringBuilder builderWithLong(String s, long z, String v){
    return new StringBuilder(s).append(z).append(v);
  }

  public static HashMap mapOf(Class<?> clazz, registry.Value value) {
    HashMap hashMap = new HashMap();
    hashMap.put(clazz, value);
    return hashMap;
  }

  public static Map immutableCopy(HashMap hashMap) {
    // The map is copied before it is wrapped, so later changes to hashMap do not show in the
    // result.
    return Collections.unmodifiableMap(new HashMap(hashMap));
  }

  public static void putPair(int value1, HashMap map, String key1, int value2, String key2) {
    // If key1 equals key2, value2 overwrites value1.
    map.put(key1, value1);
    map.put(key2, value2);
  }

  public static void logConcat(String s, String s2, String s3){
      // s3 is the first argument to Logger.log, and s followed by s2 is the second.
      diagnostics.Logger.log(s3, new StringBuilder(s).append(s2).toString());
  }

    public static void appendAll(StringBuilder sb, String first, String second, String third) {
      sb.append(first);
      sb.append(second);
      sb.append(third);
    }

    public static String stageName(int i) {
    // Numbers 1 to 6 map to stage names; any other value returns the four-letter string "null",
    // not a null reference.
    switch (i) {
      case 1:
        return "INITIALIZE";
      case 2:
        return "RESOURCE_CACHE";
      case 3:
        return "DATA_CACHE";
      case 4:
        return "SOURCE";
      case 5:
        return "ENCODE";
      case 6:
        return "FINISHED";
      default:
        return "null";
    }
  }
}
