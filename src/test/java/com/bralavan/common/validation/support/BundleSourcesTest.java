/*
 * Tests the JSON-backed resource bundle sources against bundles on the test class path and in
 * temporary folders. It covers message lookup with arguments, HTML escaping and locale fallback,
 * and validation rules that pull patterns from a regex source and error codes from a message
 * source. It also covers form rule lists, string lists, generated JavaScript, reloading after
 * files change, and the Spring message source adapter. Each test builds its own sources. The tests
 * that expect reloading pass 0 as the third constructor argument, and the others pass -1.
 */
package com.bralavan.common.validation.support;

import static org.junit.Assert.*;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.context.NoSuchMessageException;
import org.springframework.context.support.DefaultMessageSourceResolvable;

import com.bralavan.common.validation.ValidationRule;
import com.bralavan.common.validation.support.spring.SpringResourceBundleMessageSource;

public class BundleSourcesTest {

    private static final Locale ZH_CN = Locale.SIMPLIFIED_CHINESE;

    /**
     * Gives each test a fresh directory, which some tests use as the only class path root of their
     * own loader.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Returns a new instance on each call, so locales added to the cache in one test do not leak
     * into another.
     */
    private static MessageResourceBundleJsonSource messages() {
        return new MessageResourceBundleJsonSource("validation/messages", "UTF-8", -1);
    }

    @Test
    public void commonLocalesAreLocaleConstants() {
        List<Locale> locales = LocaleUtil.getCommonLocales();
        assertTrue(locales.containsAll(Arrays.asList(Locale.ROOT, Locale.ENGLISH, Locale.CHINESE, Locale.SIMPLIFIED_CHINESE,
                Locale.TRADITIONAL_CHINESE, Locale.US, Locale.UK)));
        // If the set is smaller than the list, the list holds a duplicate locale.
        assertEquals(locales.size(), new java.util.HashSet<Locale>(locales).size());
    }

    @Test
    public void addedLocalesAreKeptAndPreloaded() {
        MessageResourceBundleJsonSource messages = messages();
        Locale spain = new Locale("es", "ES");
        Locale austria = new Locale("de", "AT");
        messages.addCacheSupportedLocale(spain);
        messages.addCacheSupportedLocale(austria);
        // The list still contains ROOT, so adding locales extends the supported list rather than
        // replacing it.
        assertTrue(messages.getCacheSupportedLocaleList().containsAll(Arrays.asList(spain, austria, Locale.ROOT)));
        // The reload fills a cache keyed first by basename and then by locale, and the added
        // locales must appear there.
        messages.reloadCachedResourceBundles();
        assertTrue(messages.getCachedResourceBundles().get("validation/messages").keySet().containsAll(Arrays.asList(spain, austria)));
    }

    @Test
    public void messagesWithArgumentsEscapingAndLocales() {
        MessageResourceBundleJsonSource messages = messages();
        // By default the argument is inserted as is and nothing is escaped.
        assertEquals("Hello <b> & welcome", messages.getMessage("greeting", new Object[]{"<b>"}, Locale.ROOT));
        // With the escape flag set, the whole result is escaped, not only the argument: "<b>"
        // becomes "&lt;b&gt;" and the pattern's own "&" becomes "&amp;".
        assertEquals("Hello &lt;b&gt; &amp; welcome", messages.getMessage("greeting", new Object[]{"<b>"}, null, Locale.ROOT, true));
        assertEquals("你好 张三", messages.getMessage("greeting", new Object[]{"张三"}, ZH_CN));
        // zh_CN 中没有的 key 取自根资源文件；zh 和 zh_TW 的转换
        assertEquals("Age", messages.getMessage("user.age", Locale.CHINA));
        // Without arguments the placeholder is left unformatted.
        assertEquals("你好 {0}", messages.getMessage("greeting", new Locale("zh")));
        // No French bundle exists, so the root text is returned.
        assertEquals("Hello {0} & welcome", messages.getMessage("greeting", Locale.FRANCE));
        // A missing key returns the supplied default instead of throwing.
        assertEquals("dflt", messages.getMessage("missing", null, "dflt", Locale.ROOT, false));
        try {
            // Without a default, a missing key must throw NoSuchJsonBeanException rather than
            // return null.
            messages.getMessage("missing", Locale.ROOT);
            fail();
        } catch (NoSuchJsonBeanException expected) {
        }
    }

    @Test
    public void countryLocaleUsesItsLanguageFile() throws Exception {
        File dir = tmp.getRoot();
        write(new File(dir, "lang.properties"), "hello=root\n", System.currentTimeMillis());
        write(new File(dir, "lang_en.properties"), "hello=english\n", System.currentTimeMillis());
        // The null parent keeps the test class path out, so only the two files written above are
        // visible.
        try (URLClassLoader loader = new URLClassLoader(new URL[]{dir.toURI().toURL()}, null)) {
            MessageResourceBundleJsonSource messages = new MessageResourceBundleJsonSource("lang", "UTF-8", -1, null, null, loader);
            assertEquals("english", messages.getMessage("hello", Locale.US));
            // Neither en_US nor en_NZ has a file of its own, and both must resolve to lang_en
            // rather than the root file.
            assertEquals("english", messages.getMessage("hello", new Locale("en", "NZ")));
        }
    }

    @Test
    public void rulesRegexAndFormRules() {
        MessageResourceBundleJsonSource messages = messages();
        RegexResourceBundleJsonSource regex = new RegexResourceBundleJsonSource("validation/regex", "UTF-8", -1);
        ValidationRuleResourceBundleJsonSource rules = new ValidationRuleResourceBundleJsonSource("validation/rules", "UTF-8", -1, regex, messages);
        // The rule names a regex key, and the regex source replaces that key with the actual
        // pattern.
        ValidationRule mobile = rules.getObject("userForm.mobile", Locale.ROOT);
        assertEquals("1[0-9]{10}", mobile.getRegex());
        // 正则的 key 在消息源中存在时作为错误消息代码
        assertEquals("regex.mobile", mobile.getErr());
        assertTrue(rules.getObject("user.name", ZH_CN).getReq());

        FormRuleListResourceBundleJsonSource forms = new FormRuleListResourceBundleJsonSource("validation/forms", "UTF-8", -1, rules);
        // The form entry lists rule keys in declared order; getRules resolves each key through the
        // rule source, so index 1 is mobile and index 2 is age.
        assertEquals(Arrays.asList("user.name", "userForm.mobile", "user.age"), forms.getArray("userForm", Locale.ROOT));
        List<ValidationRule> formRules = forms.getRules("userForm", ZH_CN);
        assertEquals(3, formRules.size());
        assertEquals("mobile", formRules.get(1).getName());
        assertEquals(150, formRules.get(2).getMaxVal().intValue());

        StringListResourceBundleJsonSource lists = new StringListResourceBundleJsonSource("validation/lists", "UTF-8", -1);
        assertEquals(Arrays.asList("red", "green"), lists.getArray("colors", Locale.ROOT));
    }

    @Test
    public void javascriptCarriesEntries() {
        ResourceBundleJavascriptSource js = new ResourceBundleJavascriptSource(messages(), "I18N");
        String source = js.getJavascriptSource(ZH_CN).getSource();
        // Skips any text before the function wrapper, so the checks look only at the generated
        // data part.
        String data = source.substring(source.indexOf("(function(){"));
        assertTrue(data, data.startsWith("(function(){var r=new window[\"ResourceBundle\"](false);window[\"I18N\"]=r;r"));
        assertTrue(data, data.contains(".p(\"greeting\",\"你好 {0}\")"));
        // Message values are HTML escaped in the script, so the literal angle brackets appear as
        // entities.
        assertTrue(data, data.contains(".p(\"regex.mobile\",\"{0}: &lt;{1}&gt; is not a mobile number\")"));
        // A second request for the same locale reports that it came from the cache.
        assertTrue(js.getJavascriptSource(ZH_CN).isSourceCached());
        assertTrue(js.getJavascriptSource(Locale.ROOT).getSource().contains(".p(\"greeting\",\"Hello {0} &amp; welcome\")"));
    }

    /**
     * Sets the modification time explicitly, so the test decides whether a file looks newer than
     * the last load.
     */
    private static void write(File file, String text, long lastModified) throws Exception {
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        file.setLastModified(lastModified);
    }

    @Test
    public void changedFilesAreReloadedThroughCallbacks() throws Exception {
        File dir = tmp.getRoot();
        // Starting a minute in the past makes the later rewrites clearly newer than the first
        // load.
        long past = System.currentTimeMillis() - 60000;
        write(new File(dir, "msg.properties"), "hello=old\n", past);
        write(new File(dir, "re.properties"), "digits=[0-9]+\n", past);
        write(new File(dir, "rule.properties"), "code={\"name\":\"code\",\"regex\":\"digits\"}\n", past);
        try (URLClassLoader loader = new URLClassLoader(new URL[]{dir.toURI().toURL()}, null)) {
            MessageResourceBundleJsonSource messages = new MessageResourceBundleJsonSource("msg", "UTF-8", 0, null, null, loader);
            RegexResourceBundleJsonSource regex = new RegexResourceBundleJsonSource("re", "UTF-8", 0, null, null, loader);
            // This constructor takes the class loader before the regex and message sources.
            ValidationRuleResourceBundleJsonSource rules = new ValidationRuleResourceBundleJsonSource("rule", "UTF-8", 0, null, null, loader, regex, messages);
            ResourceBundleJavascriptSource js = new ResourceBundleJavascriptSource(messages, "M");
            assertEquals("[0-9]+", rules.getObject("code", Locale.ROOT).getRegex());

            // The pauses separate the rewrites from the first load and from the checks that
            // follow.
            Thread.sleep(20);
            write(new File(dir, "re.properties"), "digits=[0-9]{6}\n", System.currentTimeMillis());
            write(new File(dir, "msg.properties"), "hello=new\n", System.currentTimeMillis());
            Thread.sleep(20);
            assertEquals("[0-9]{6}", regex.getObject("digits", Locale.ROOT));
            // The rule file itself is unchanged, yet the rule must reflect the new pattern, so a
            // change in the regex source has to reach the rule source.
            assertEquals("[0-9]{6}", rules.getObject("code", Locale.ROOT).getRegex());
            assertEquals("new", messages.getMessage("hello", Locale.ROOT));
            // The script built from the message source must also show the reloaded message.
            assertTrue(js.getJavascriptSource(Locale.ROOT).getSource().contains(".p(\"hello\",\"new\")"));
        }
    }

    @Test
    public void springMessageSource() {
        SpringResourceBundleMessageSource source = new SpringResourceBundleMessageSource("validation/messages", "UTF-8", -1);
        // Arguments are formatted into the pattern: the name, 2 and 10 fill the three
        // placeholders.
        assertEquals("用户名长度须在2到10之间", source.getMessage("common.error.length-range", new Object[]{"用户名", 2, 10}, ZH_CN));
        // The default message is formatted with the arguments too: "none {0}" with "x" gives "none
        // x".
        assertEquals("none x", source.getMessage("missing", new Object[]{"x"}, "none {0}", ZH_CN));
        // Codes are tried in order: "missing" fails, "user.age" resolves from the root file even
        // for zh_CN.
        assertEquals("Age", source.getMessage(new DefaultMessageSourceResolvable(new String[]{"missing", "user.age"}, "d"), ZH_CN));
        // When every code misses, the resolvable's default is returned.
        assertEquals("d", source.getMessage(new DefaultMessageSourceResolvable(new String[]{"missing"}, "d"), ZH_CN));
        try {
            // The cast selects the overload without a default, which must throw.
            source.getMessage("missing", (Object[]) null, ZH_CN);
            fail();
        } catch (NoSuchMessageException expected) {
        }
        try {
            // A resolvable with no default message also throws.
            source.getMessage(new DefaultMessageSourceResolvable("missing"), ZH_CN);
            fail();
        } catch (NoSuchMessageException expected) {
        }
    }
}
