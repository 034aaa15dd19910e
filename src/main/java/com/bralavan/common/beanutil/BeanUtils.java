/*
 * Keeps a static registry of IBeanCopy copiers keyed by source class and then target class, and
 * copies beans through it. A copier is registered only if the descriptor it carries equals one
 * freshly introspected from the two classes. copyProperties uses the copier for the exact runtime
 * classes and otherwise falls back to commons-beanutils reflection. generateBeanCopy writes the
 * Java source of such a copier, whose constructor rebuilds the descriptor and whose copy method
 * calls setters directly, converting through ConvertUtils when types differ. The generated class
 * must be compiled and registered before copyProperties can use it.
 */
package com.bralavan.common.beanutil;

import java.beans.PropertyDescriptor;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtilsBean;
import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.beanutils.PropertyUtilsBean;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BeanUtils {

    private static Logger logger = LoggerFactory.getLogger(BeanUtils.class);

    /**
     * Constructor is private
     */
    private BeanUtils() {
    }

    /**
     * Maps source class to target class to copier; lookups use exact classes, so a subclass
     * instance finds no entry and copyProperties takes the reflective path.
     */
    private static final Map<Class<?>, Map<Class<?>, IBeanCopy>> beanCopyMap = new HashMap<Class<?>, Map<Class<?>, IBeanCopy>>();

    /**
     * Reads S and T from the IBeanCopy<S, T> that the copier's own class names among its directly
     * implemented interfaces, as generated classes do. If none is found, both stay null and the
     * call below fails with a NullPointerException inside buildBeanCopyDescriptor.
     */
    public static <S, T> void putBeanCopy(IBeanCopy<S, T> beanCopy) {
        Class<S> sourceClass = null;
        Class<T> targetClass = null;

        // Resolve S and T from the IBeanCopy<S, T> declared by the implementing class
        Type[] types = beanCopy.getClass().getGenericInterfaces();
        if (types != null) {
            for (Type type : types) {
                if (type instanceof ParameterizedType) {
                    ParameterizedType parameterizedType = (ParameterizedType) type;
                    if (IBeanCopy.class.equals(parameterizedType.getRawType())) {
                        Type[] actualTypeArguments = parameterizedType.getActualTypeArguments();
                        if (actualTypeArguments != null && actualTypeArguments.length == 2) {
                            // Casting to Class assumes plain class arguments; a parameterized
                            // argument such as List<String> is a ParameterizedType and would throw
                            // ClassCastException.
                            sourceClass = (Class<S>) actualTypeArguments[0];
                            targetClass = (Class<T>) actualTypeArguments[1];
                        }
                    }
                }
            }
        }

        putBeanCopy(sourceClass, targetClass, beanCopy);
    }

    /**
     * Re-introspects both classes and compares the result with the copier's stored descriptor. A
     * copier generated before a bean gained, lost or retyped a matched property is therefore
     * rejected with IllegalArgumentException instead of being used. A later registration for the
     * same pair replaces the earlier one.
     */
    public static <S, T> void putBeanCopy(Class<S> sourceClass, Class<T> targetClass, IBeanCopy<S, T> beanCopy) {
        BeanCopyDescriptor newBeanCopyDescriptor = buildBeanCopyDescriptor(sourceClass, targetClass);
        BeanCopyDescriptor beanCopyDescriptor = beanCopy.getBeanCopyDescriptor();
        if (!newBeanCopyDescriptor.equals(beanCopyDescriptor)) {
            throw new IllegalArgumentException("BeanCopy " + sourceClass.getName() + " --> " + targetClass.getName() + " 属性结构发生变化，请重新生成：" + beanCopy.getClass().getName());
        }

        // The inner map is created on the first registration for a source class.
        Map<Class<?>, IBeanCopy> subMap = beanCopyMap.get(sourceClass);
        if (subMap == null) {
            subMap = new HashMap<Class<?>, IBeanCopy>();
            beanCopyMap.put(sourceClass, subMap);
        }
        subMap.put(targetClass, beanCopy);
    }

    /**
     * Returns null when nothing is registered for this exact pair.
     */
    public static <S, T> IBeanCopy<S, T> getBeanCopy(Class<S> sourceClass, Class<T> targetClass) {
        IBeanCopy beanCopy = null;
        Map<Class<?>, IBeanCopy> subMap = beanCopyMap.get(sourceClass);
        if (subMap != null) {
            beanCopy = subMap.get(targetClass);
        }
        return beanCopy;
    }

    public static void copyProperties(Object source, Object target) {
        if(source == null) throw new NullPointerException("copyProperties - source");
        if(target == null) throw new NullPointerException("copyProperties - target");

        try {
            // Looks up by runtime classes, not declared types.
            IBeanCopy beanCopy = getBeanCopy(source.getClass(), target.getClass());
            if(beanCopy != null) {
                beanCopy.copyProperties(source, target);
            } else {
                logger.warn("BeanUtils.copyProperties does not find the BeanCopy for " + source.getClass().getName() + " --> " + target.getClass().getName());
                // commons-beanutils takes the destination first, hence target before source; its
                // checked exceptions are wrapped below as RuntimeException.
                org.apache.commons.beanutils.BeanUtils.copyProperties(target, source);
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Writes BeanCopy_<Source>_<Target>.java under basePath/sourcePath/<package path>. Example on
     * Unix: basePath "/work", sourcePath "src/main/java", package "a.b" and classes Foo and Bar
     * give /work/src/main/java/a/b/BeanCopy_Foo_Bar.java.
     */
    public static void generateBeanCopy(String basePath, String sourcePath, String packageName, Class<?> sourceClass, Class<?> targetClass) {
        // Built first so that Map or DynaBean classes are rejected before any path is computed or
        // any file is written.
        BeanCopyDescriptor beanCopyDescriptor = buildBeanCopyDescriptor(sourceClass, targetClass);

        // A blank basePath falls back to the working directory; if that is also blank, an error is
        // printed and nothing is generated.
        if (basePath == null || basePath.trim().length() == 0) {
            basePath = System.getProperty("user.dir");
        }

        if (basePath == null || basePath.trim().length() == 0) {
            System.err.println("[ERROR] 无法获取basePath，请配置。");
            return;
        }

        if (!basePath.endsWith(File.separator)) {
            basePath += File.separator;
        }

        // sourcePath is taken relative to basePath and gets a trailing separator, so the package
        // path can be appended directly.
        sourcePath = basePath + sourcePath;
        if (!sourcePath.endsWith(File.separator)) {
            sourcePath += File.separator;
        }

        String sourceClassName = sourceClass.getName();
        String targetClassName = targetClass.getName();
        String sourceClassSimpleName = sourceClass.getSimpleName();
        String targetClassSimpleName = targetClass.getSimpleName();

        // Simple names are used both in the class name and, with matching imports, throughout the
        // generated code.
        String beanCopyClassName = "BeanCopy_" + sourceClassSimpleName + "_" + targetClassSimpleName;
        String javaFilePath = sourcePath + packageName.replace(".", File.separator) + File.separator + beanCopyClassName + ".java";

        String newLine = "\n";
        System.out.println(newLine);

        String importIBeanCopy = IBeanCopy.class.getName();
        String importConverter = "org.apache.commons.beanutils.Converter";
        String importConvertUtils = "org.apache.commons.beanutils.ConvertUtils";

        // 所需的Propertie
        Map<String, BeanCopyPropertyDescriptor> propertyDescriptors = beanCopyDescriptor.getPropertyDescriptors();
        // Sorting the names makes the generated constructor and copy method list properties in the
        // same order on every run, which HashMap iteration does not guarantee.
        List<String> propertyNames = new ArrayList<String>(propertyDescriptors.keySet());
        Collections.sort(propertyNames);

        // imports holds the fully qualified names already emitted, so each import is written once.
        // importBuf keeps growing in both property loops, which is why it is assembled into the
        // file last even though it comes first.
        List<String> imports = new ArrayList<String>();

        StringBuilder importBuf = new StringBuilder();
        importBuf.append("package ").append(packageName).append(";").append(newLine).append(newLine);
        imports.add(HashMap.class.getName());
        importBuf.append("import ").append(HashMap.class.getName()).append(";").append(newLine);
        imports.add(Map.class.getName());
        importBuf.append("import ").append(Map.class.getName()).append(";").append(newLine);
        imports.add(BeanCopyDescriptor.class.getName());
        importBuf.append("import ").append(BeanCopyDescriptor.class.getName()).append(";").append(newLine);
        imports.add(BeanCopyPropertyDescriptor.class.getName());
        importBuf.append("import ").append(BeanCopyPropertyDescriptor.class.getName()).append(";").append(newLine);
        imports.add(importIBeanCopy);
        importBuf.append("import ").append(importIBeanCopy).append(";").append(newLine);
        imports.add(sourceClassName);
        importBuf.append("import ").append(sourceClassName).append(";").append(newLine);
        // When source and target are the same class, its import is not repeated.
        if (!imports.contains(targetClassName)) {
            imports.add(targetClassName);
            importBuf.append("import ").append(targetClassName).append(";").append(newLine);
        }

        StringBuilder headBuf = new StringBuilder();
        headBuf.append("/**").append(newLine);
        // The header records the generator class and the current date.
        headBuf.append(" * Created by ").append(BeanUtils.class.getName()).append(" on ").append(new SimpleDateFormat("yyyy-MM-dd").format(new Date())).append(newLine);
        headBuf.append(" */").append(newLine);
        headBuf.append("public class ").append(beanCopyClassName).append(" implements IBeanCopy<"+sourceClassSimpleName+", "+targetClassSimpleName+"> {").append(newLine);
        headBuf.append("    private final BeanCopyDescriptor beanCopyDescriptor;").append(newLine).append(newLine);

        StringBuilder constructorBuf = new StringBuilder();
        constructorBuf.append("    public ").append(beanCopyClassName).append("() {").append(newLine);
        constructorBuf.append("        Map<String, BeanCopyPropertyDescriptor> propertyDescriptors = new HashMap<String, BeanCopyPropertyDescriptor>();").append(newLine);
        // The generated descriptor is created before its map is filled, relying on the map being
        // held by reference.
        constructorBuf.append("        this.beanCopyDescriptor = new BeanCopyDescriptor(").append(sourceClassSimpleName).append(".class, ").append(targetClassSimpleName).append(".class, propertyDescriptors);").append(newLine);
        for (String propertyName : propertyNames) {
            BeanCopyPropertyDescriptor propertyDescriptor = propertyDescriptors.get(propertyName);

            Class<?> sourcePropertyType = propertyDescriptor.getSourcePropertyType();
            Class<?> targetPropertyType = propertyDescriptor.getTargetPropertyType();

            // primitive types have no package and need no import; an array imports its component type
            Class<?> targetImportType = targetPropertyType;
            while (targetImportType.isArray()) targetImportType = targetImportType.getComponentType();
            Class<?> sourceImportType = sourcePropertyType;
            while (sourceImportType.isArray()) sourceImportType = sourceImportType.getComponentType();
            // Types in java.lang, such as String or Integer, need no import and are skipped, as
            // are types whose getPackage is null; the same rule follows for the source type.
            if (targetImportType.getPackage() != null && !(Object.class.getPackage().getName().equals(targetImportType.getPackage().getName()))) {
                if(!imports.contains(targetImportType.getName())) {
                    imports.add(targetImportType.getName());
                    importBuf.append("import ").append(targetImportType.getName()).append(";").append(newLine);
                }
            }
            if (sourceImportType.getPackage() != null && !(Object.class.getPackage().getName().equals(sourceImportType.getPackage().getName()))) {
                if(!imports.contains(sourceImportType.getName())) {
                    imports.add(sourceImportType.getName());
                    importBuf.append("import ").append(sourceImportType.getName()).append(";").append(newLine);
                }
            }

            // Emits a literal descriptor with the same name, simple type names, getter and setter
            // that buildBeanCopyDescriptor produced, so putBeanCopy's comparison passes until the
            // beans change; an int[] property yields int[].class.
            constructorBuf.append("        propertyDescriptors.put(\"" + propertyName + "\", " + "new BeanCopyPropertyDescriptor(\"" + propertyName + "\", " + sourcePropertyType.getSimpleName() + ".class, " + targetPropertyType.getSimpleName() + ".class, " + "\"" + propertyDescriptor.getReadMethod() + "\", " + "\"" + propertyDescriptor.getWriteMethod() + "\"));").append(newLine);
        }
        constructorBuf.append("     }").append(newLine).append(newLine);

        StringBuilder copyPropertiesBuf = new StringBuilder();
        copyPropertiesBuf.append("    @Override").append(newLine);
        copyPropertiesBuf.append("    public void copyProperties(" + sourceClassSimpleName + " source, " + targetClassSimpleName + " target) {").append(newLine);
        // Each property gets one of three forms: a direct copy when the types match, a direct copy
        // when the target has a public setter of that name taking the source type, and otherwise a
        // ConvertUtils conversion.
        for (String propertyName : propertyNames) {
            BeanCopyPropertyDescriptor propertyDescriptor = propertyDescriptors.get(propertyName);

            Class<?> sourcePropertyType = propertyDescriptor.getSourcePropertyType();
            Class<?> targetPropertyType = propertyDescriptor.getTargetPropertyType();

            if(targetPropertyType.equals(sourcePropertyType)) {
                copyPropertiesBuf.append("        target.").append(propertyDescriptor.getWriteMethod()).append("(").append("source.").append(propertyDescriptor.getReadMethod()).append("()").append(");").append(newLine);
                continue;
            }

            Method writeMethod = null;
            // getMethod finds only public methods and throws NoSuchMethodException when no
            // overload takes the source type, which leaves writeMethod null.
            try {
                writeMethod = targetClass.getMethod(propertyDescriptor.getWriteMethod(), sourcePropertyType);
            } catch (Exception e) {
                // no setter accepting the source type
            }
            if(writeMethod != null) {
                copyPropertiesBuf.append("        target.").append(propertyDescriptor.getWriteMethod()).append("(").append("source.").append(propertyDescriptor.getReadMethod()).append("()").append(");").append(newLine);
                continue;
            }

            /**
             * 类型不同，使用ConvertUtils.lookup(targetPropertyType).convert(targetPropertyType, sourcePropertyValue)
             */
            copyPropertiesBuf.append("        {").append(newLine);
            // The block opened above gives each converted property its own scope, so
            // sourcePropertyValue and targetPropertyValue can be declared again for every such
            // property.
            copyPropertiesBuf.append("            ").append("// ").append(propertyName).append(newLine);
            copyPropertiesBuf.append("            Object sourcePropertyValue = source.").append(propertyDescriptor.getReadMethod()).append("();").append(newLine);
            // Converter and ConvertUtils are imported only on the first property that needs
            // conversion.
            if (!imports.contains(importConverter)) {
                imports.add(importConverter);
                importBuf.append("import ").append(importConverter).append(";").append(newLine);
            }
            if (!imports.contains(importConvertUtils)) {
                imports.add(importConvertUtils);
                importBuf.append("import ").append(importConvertUtils).append(";").append(newLine);
            }
            copyPropertiesBuf.append("            Class<?> targetPropertyType = ").append(targetPropertyType.getSimpleName()).append(".class;").append(newLine);
            copyPropertiesBuf.append("            Converter converter = ConvertUtils.lookup(targetPropertyType);").append(newLine);
            // 基本类型用包装类声明，才能以 null 初始化
            String targetValueTypeName = ConvertUtils.primitiveToWrapper(targetPropertyType).getSimpleName();
            // Example: a target of type int is declared as Integer targetPropertyValue and cast to
            // Integer after conversion.
            copyPropertiesBuf.append("            ").append(targetValueTypeName).append(" targetPropertyValue = null;").append(newLine);
            // When ConvertUtils has no converter registered for the target type, the setter
            // receives null.
            copyPropertiesBuf.append("            if (converter != null) {").append(newLine);
            copyPropertiesBuf.append("                targetPropertyValue = (").append(targetValueTypeName).append(") converter.convert(targetPropertyType, sourcePropertyValue);").append(newLine);
            copyPropertiesBuf.append("            }").append(newLine);
            copyPropertiesBuf.append("            target.").append(propertyDescriptor.getWriteMethod()).append("(targetPropertyValue);").append(newLine);
            copyPropertiesBuf.append("        }").append(newLine);
        }
        copyPropertiesBuf.append("    }").append(newLine);

        StringBuilder footerBuf = new StringBuilder();
        footerBuf.append(newLine);
        footerBuf.append("    @Override").append(newLine);
        footerBuf.append("    public BeanCopyDescriptor getBeanCopyDescriptor() {").append(newLine);
        footerBuf.append("        return this.beanCopyDescriptor;").append(newLine);
        footerBuf.append("    }").append(newLine);
        footerBuf.append("}").append(newLine);

        // Parts are joined in file order: imports, header, constructor, copy method, footer.
        StringBuilder buf = new StringBuilder();
        buf.append(importBuf).append(newLine);
        buf.append(headBuf);
        buf.append(constructorBuf);
        buf.append(copyPropertiesBuf);
        buf.append(footerBuf);

        // The full source is also printed to standard output before it is written.
        System.out.println(buf);

        System.out.println("正在生成文件：" + javaFilePath);
        // An existing file at this path is overwritten; a write failure turns into
        // IllegalStateException.
        if (!writeText(new File(javaFilePath), buf.toString(), "UTF-8")) {
            throw new IllegalStateException("生成文件失败：" + javaFilePath);
        }
    }

    /**
     * Matches source properties to same-named target properties using commons-beanutils
     * introspection, and keeps those that the source can read and the target can write.
     */
    public static BeanCopyDescriptor buildBeanCopyDescriptor(Class<?> sourceClass, Class<?> targetClass) {
        // Map and DynaBean types on either side are rejected with IllegalArgumentException.
        if (DynaBean.class.isAssignableFrom(sourceClass) || Map.class.isAssignableFrom(sourceClass)) {
            throw new IllegalArgumentException("不支持的类型：" + sourceClass.getName());
        }

        if (DynaBean.class.isAssignableFrom(targetClass) || Map.class.isAssignableFrom(targetClass)) {
            throw new IllegalArgumentException("不支持的类型：" + targetClass.getName());
        }

        Map<String, BeanCopyPropertyDescriptor> propertyDescriptors = new HashMap<String, BeanCopyPropertyDescriptor>();
        // The descriptor wraps the map before it is filled; the puts below land in it because the
        // map is held by reference.
        BeanCopyDescriptor beanCopyDescriptor = new BeanCopyDescriptor(sourceClass, targetClass, propertyDescriptors);

        PropertyUtilsBean propertyUtilsBean = BeanUtilsBean.getInstance().getPropertyUtils();
        PropertyDescriptor[] sourcePropertyDescriptors = propertyUtilsBean.getPropertyDescriptors(sourceClass);
        PropertyDescriptor[] targetPropertyDescriptors = propertyUtilsBean.getPropertyDescriptors(targetClass);

        // Target properties are indexed by name so that each source property is matched in one
        // lookup.
        Map<String, PropertyDescriptor> targetPropertyDescriptorsMap = new HashMap<String, PropertyDescriptor>(targetPropertyDescriptors.length);
        for (int i=0; i<targetPropertyDescriptors.length; i++) {
            PropertyDescriptor targetPropertyDescriptor = targetPropertyDescriptors[i];
            String targetName = targetPropertyDescriptor.getName();
            targetPropertyDescriptorsMap.put(targetName, targetPropertyDescriptor);
        }

        for (int i=0; i<sourcePropertyDescriptors.length; i++) {
            PropertyDescriptor sourcePropertyDescriptor = sourcePropertyDescriptors[i];

            String sourceName = sourcePropertyDescriptor.getName();
            // The class property comes from getClass on every object and is skipped.
            if ("class".equals(sourceName)) {
                continue;
            }

            PropertyDescriptor targetPropertyDescriptor = targetPropertyDescriptorsMap.get(sourceName);
            // Write-only source properties and names absent from the target are skipped.
            if (sourcePropertyDescriptor.getReadMethod() == null || targetPropertyDescriptor == null) {
                continue;
            }

            if(targetPropertyDescriptor.getWriteMethod() != null) {
                propertyDescriptors.put(sourceName, new BeanCopyPropertyDescriptor(
                        sourceName,
                        sourcePropertyDescriptor.getPropertyType(),
                        targetPropertyDescriptor.getPropertyType(),
                        sourcePropertyDescriptor.getReadMethod().getName(),
                        targetPropertyDescriptor.getWriteMethod().getName()
                ));
            } else {
                // Without an introspected setter, a public set<Name> taking the source property's
                // type is searched for; for property age with source type long, this looks for
                // setAge(long). A target with neither setter is left out of the descriptor.
                Method writeMethod = null;
                try {
                    writeMethod = targetClass.getMethod("set" + initCap(sourceName), sourcePropertyDescriptor.getPropertyType());
                } catch (Exception e) {
                    // no setter accepting the source type
                }

                if(writeMethod != null) {
                    propertyDescriptors.put(sourceName, new BeanCopyPropertyDescriptor(
                            sourceName,
                            sourcePropertyDescriptor.getPropertyType(),
                            targetPropertyDescriptor.getPropertyType(),
                            sourcePropertyDescriptor.getReadMethod().getName(),
                            writeMethod.getName()
                    ));
                }
            }
        }

        return beanCopyDescriptor;
    }

    /**
     * Creates missing parent directories, writes the whole content in the given charset, and
     * returns true once the write succeeds.
     */
    private static boolean writeText(File targetFile, String content, String charSet) {
        boolean flag = false;
        OutputStreamWriter out = null;

        if(!(targetFile.getParentFile().exists())) {
            targetFile.getParentFile().mkdirs();
        }

        // Failures are printed and the method returns false; the caller then throws.
        try {
            out = new OutputStreamWriter(new FileOutputStream(targetFile), charSet);
            out.write(content.toCharArray());
            // flag is set before close, so an exception from close is printed but does not change
            // the result.
            flag = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return flag;
    }

    /**
     * Upper-cases the first character: age becomes Age and x becomes X; null returns null, and an
     * empty string stays empty.
     */
    private static String initCap(String src) {
        if (src == null) return null;

        if (src.length() > 1) {
            return src.substring(0, 1).toUpperCase() + src.substring(1);
        } else {
            return src.toUpperCase();
        }
    }
}
