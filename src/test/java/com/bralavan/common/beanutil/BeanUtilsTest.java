/*
 * Tests the bean copier utilities in three ways. The first generates a copier's source for
 * SourceBean to TargetBean, then compiles, loads, registers and copies with it. The second copies
 * a pair that has no registered copier. The third expects a copier whose descriptor lists no
 * properties to be refused.
 */
package com.bralavan.common.beanutil;

import static org.junit.Assert.*;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Date;

import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BeanUtilsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The fixture's age is the text 42, so copying into TargetBean must convert it to int 42;
     * dates holds one Date.
     */
    private static SourceBean source() {
        SourceBean source = new SourceBean();
        source.setName("张三");
        source.setAge("42");
        source.setDates(new Date[]{new Date(0)});
        return source;
    }

    @Test
    public void generatedCopierCompilesRegistersAndCopies() throws Exception {
        File base = tmp.getRoot();
        BeanUtils.generateBeanCopy(base.getPath(), "src", "gen.copy", SourceBean.class, TargetBean.class);
        File javaFile = new File(base, "src/gen/copy/BeanCopy_SourceBean_TargetBean.java");
        String code = new String(Files.readAllBytes(javaFile.toPath()), "UTF-8");
        // The Date[] property requires the generated source to import java.util.Date, or it would
        // not compile.
        assertTrue(code.contains("import java.util.Date;"));

        JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();
        // Compiles against the test's own class path so the generated class can resolve IBeanCopy
        // and both beans; a return code of 0 means success.
        int rc = compiler.run(null, null, null, "-classpath", System.getProperty("java.class.path"),
                "-d", base.getPath(), javaFile.getPath());
        assertEquals(0, rc);

        // The parent is the test's class loader, so SourceBean, TargetBean and IBeanCopy resolve
        // to the same classes as here; otherwise the cast below would fail.
        try (URLClassLoader loader = new URLClassLoader(new URL[]{base.toURI().toURL()}, getClass().getClassLoader())) {
            @SuppressWarnings("unchecked")
            IBeanCopy<SourceBean, TargetBean> copier = (IBeanCopy<SourceBean, TargetBean>)
                    loader.loadClass("gen.copy.BeanCopy_SourceBean_TargetBean").getDeclaredConstructor().newInstance();
            BeanUtils.putBeanCopy(copier);
            assertSame(copier, BeanUtils.getBeanCopy(SourceBean.class, TargetBean.class));

            SourceBean source = source();
            TargetBean target = new TargetBean();
            BeanUtils.copyProperties(source, target);
            assertEquals("张三", target.getName());
            assertEquals(42, target.getAge());
            // The array reference itself is copied, not a clone of the array.
            assertSame(source.getDates(), target.getDates());
        }
    }

    @Test
    public void fallsBackToCommonsWithoutCopier() {
        SourceBean source = source();
        SourceBean target = new SourceBean();
        BeanUtils.copyProperties(source, target);
        assertEquals("张三", target.getName());
        assertEquals("42", target.getAge());
    }

    @Test(expected = IllegalArgumentException.class)
    public void refusesStaleCopier() {
        // The descriptor lists no properties while the beans have name, age and dates, so
        // registration is expected to throw.
        BeanUtils.putBeanCopy(SourceBean.class, TargetBean.class, new IBeanCopy<SourceBean, TargetBean>() {
            @Override
            public void copyProperties(SourceBean sourceBean, TargetBean targetBean) {
            }

            @Override
            public BeanCopyDescriptor getBeanCopyDescriptor() {
                return new BeanCopyDescriptor(SourceBean.class, TargetBean.class,
                        Collections.<String, BeanCopyPropertyDescriptor>emptyMap());
            }
        });
    }
}
