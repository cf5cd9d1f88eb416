/*
 * Decides whether a file or directory satisfies cleaning rules. A lazily created shared instance
 * registers one matcher per RuleType value in a map. match(IFile, Rule) dispatches on the rule's
 * type to that matcher and returns false for types with no registered matcher. The list overload
 * succeeds on the first rule that matches. File matchers reject directories and directory matchers
 * reject files. Size and date rules compare numeric attributes inclusively, and the type rule
 * checks extensions or MIME types, the further MIME type being asked of the shared FileFinder.
 */
package com.lanriza.clean.entity.rule;

import android.text.TextUtils;

import com.lanriza.clean.entity.filewalk.FileFinder;
import com.lanriza.clean.entity.filewalk.FileTree;
import com.lanriza.clean.entity.filewalk.IFile;
import com.lanriza.clean.utils.FileUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RuleMatcher implements IRuleMatch {
    private static RuleMatcher instance;

    /**
     * Creates the instance and fills the matcher map on the first call; later calls return the
     * same object with the same registrations.
     */
    public static RuleMatcher getInstance(){
        if(instance == null){
            instance = new RuleMatcher();
            instance.init();
        }
        return instance;
    }

    /**
     * Keyed by RuleType.getValue(), so a rule's integer type must equal one of these values
     * exactly to find a matcher; Blend is stored under 0.
     */
    Map<Integer, IRuleMatch> ruleMatchMap = new HashMap<>();
    /**
     * Shared by every FileTypeRule check that asks for the further MIME type.
     */
    FileTree fileTree = new FileFinder(false);

    private void init(){
        // The matchers are inner classes, so they are built on this instance and reach
        // ruleMatchMap and fileTree through it.
        IRuleMatch ruleMatch = new FileTypeRule();
        ruleMatchMap.put(RuleType.FileType.getValue(),ruleMatch);
        ruleMatch = new FilePathRule();
        ruleMatchMap.put(RuleType.FilePath.getValue(),ruleMatch);
        ruleMatch = new FileNameRule();
        ruleMatchMap.put(RuleType.FileName.getValue(),ruleMatch);
        ruleMatch = new FileSizeRule();
        ruleMatchMap.put(RuleType.FileSize.getValue(),ruleMatch);
        ruleMatch = new FileCreateDateRule();
        ruleMatchMap.put(RuleType.FileCreateDate.getValue(),ruleMatch);
        ruleMatch = new DirPathRule();
        ruleMatchMap.put(RuleType.DirPath.getValue(),ruleMatch);
        ruleMatch = new DirNameRule();
        ruleMatchMap.put(RuleType.DirName.getValue(),ruleMatch);
        ruleMatch = new BlendRuleMatcher();
        ruleMatchMap.put(RuleType.Blend.getValue(),ruleMatch);
    }

    public boolean match(IFile pathFile, List<Rule> rules) {
        // Rules are tried in list order and the loop stops at the first hit; an empty list yields
        // false.
        for(Rule rule : rules){
            if(match(pathFile, rule)){
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean match(IFile pathFile, Rule rule) {
        IRuleMatch ruleMatch = ruleMatchMap.get(rule.getRuleType());
        if(ruleMatch != null){
            return ruleMatch.match(pathFile, rule);
        }
        return false;
    }

    /**
     * Every matcher whose bit is set in the rule type must match the same rule. Types without a
     * registered matcher are skipped, and a rule for which no matcher ran matches nothing.
     */
    public class BlendRuleMatcher implements IRuleMatch{
        @Override
        public boolean match(IFile pathFile, Rule rule) {
            // Only a rule whose type equals Blend's value enters the scan; a rule of any other
            // type returns false here.
            if(rule.getRuleType() == RuleType.Blend.getValue()) {
                boolean matched = false;
                for (RuleType ruleType : RuleType.values()) {
                    if (ruleType != RuleType.Blend) {
                        if ((rule.getRuleType() & ruleType.getValue()) != 0) {
                            IRuleMatch ruleMatch = ruleMatchMap.get(ruleType.getValue());
                            if(ruleMatch != null) {
                                if (!ruleMatch.match(pathFile, rule)) {
                                    return false;
                                }
                                matched = true;
                            }
                        }
                    }
                }
                return matched;
            }
            return false;
        }
    }

    public class DirNameRule implements IRuleMatch{
        @Override
        public boolean match(IFile pathFile, Rule rule) {
            // Files never match a directory-name rule, and a missing or empty value matches
            // nothing.
            if(pathFile.isDirectory()){
                Attribute attribute = rule.getAttribute();
                if(attribute != null){
                    String fileName = attribute.getValue();
                    if(TextUtils.isEmpty(fileName)){
                        return false;
                    }
                    // The rule value is not lowercased, only the directory name is: value cache
                    // matches AppCache through the suffix test, while value Cache matches only a
                    // directory named cache in any case.
                    return fileName.equalsIgnoreCase(pathFile.getName()) || pathFile.getName().toLowerCase().endsWith(fileName);
                }
            }
            return false;
        }
    }

    public class DirPathRule implements IRuleMatch{
        @Override
        public boolean match(IFile pathFile, Rule rule) {
            if(pathFile.isDirectory()){
                Attribute attribute = rule.getAttribute();
                if(attribute != null){
                    String path = attribute.getValue();
                    if(TextUtils.isEmpty(path)){
                        return false;
                    }
                    // The whole path must equal the value ignoring case; a parent or child of that
                    // path does not match.
                    return pathFile.getPath().equalsIgnoreCase(path);
                }
            }
            return false;
        }
    }

    public class FileCreateDateRule implements IRuleMatch{
        @Override
        public boolean match(IFile pathFile, Rule rule) {
            if(!pathFile.isDirectory()){
                if(rule.getAttrs() != null){
                    // With no date attribute the target stays -1, so under the default more
                    // comparison any file whose lastModified is at least -1 matches.
                    long targetDate = -1;
                    boolean isMore = true;
                    for(Attribute attribute : rule.getAttrs()){
                        if("date".equalsIgnoreCase(attribute.getKey())){
                            // The date key is compared ignoring case but the compare key is
                            // case-sensitive. When a key repeats, the last one wins, and a
                            // non-numeric date throws NumberFormatException out of match.
                            targetDate = Long.valueOf(attribute.getValue());
                        }else if("compare".equals(attribute.getKey())){
                            isMore = "more".equalsIgnoreCase(attribute.getValue());
                        }
                    }
                    // Both directions include the boundary, and any compare value other than more
                    // (ignoring case) selects the at-most branch; the file time comes from
                    // lastModified, so the date attribute must use the same unit.
                    if(isMore){
                        return pathFile.lastModified() >= targetDate;
                    }else{
                        return pathFile.lastModified() <= targetDate;
                    }
                }
            }
            return false;
        }
    }

    public class FileSizeRule implements IRuleMatch{
        @Override
        public boolean match(IFile pathFile, Rule rule) {
            if(!pathFile.isDirectory()){
                if(rule.getAttrs() != null){
                    long targetSize = -1;
                    boolean isMore = true;
                    for(Attribute attribute : rule.getAttrs()){
                        if("size".equalsIgnoreCase(attribute.getKey())){
                            targetSize = Long.valueOf(attribute.getValue());
                        }else if("compare".equals(attribute.getKey())){
                            isMore = "more".equalsIgnoreCase(attribute.getValue());
                        }
                    }
                    // Example: size 1024 with compare less matches a 1024-byte file and rejects a
                    // 1025-byte one; without a compare attribute the rule means at least 1024.
                    if(isMore){
                        return pathFile.length() >= targetSize;
                    }else{
                        return pathFile.length() <= targetSize;
                    }
                }
            }
            return false;
        }
    }

    public class FileNameRule implements IRuleMatch{
        @Override
        public boolean match(IFile pathFile, Rule rule) {
            if(!pathFile.isDirectory()){
                Attribute attribute = rule.getAttribute();
                if(attribute != null){
                    // Whole-name match ignoring case, with no suffix or wildcard matching; a null
                    // value never matches.
                    return pathFile.getName().equalsIgnoreCase(attribute.getValue());
                }
            }
            return false;
        }
    }

    public class FilePathRule implements IRuleMatch{
        @Override
        public boolean match(IFile pathFile, Rule rule) {
            if(!pathFile.isDirectory()){
                Attribute attribute = rule.getAttribute();
                if(attribute != null){
                    // The full path must equal the value ignoring case, so a bare file name never
                    // matches here.
                    return pathFile.getPath().equalsIgnoreCase(attribute.getValue());
                }
            }
            return false;
        }
    }

    public class FileTypeRule implements IRuleMatch{

        @Override
        public boolean match(IFile pathFile, Rule rule) {
            if(!pathFile.isDirectory()){
                if(rule.getAttrs() != null){
                    // Attributes are tried in order and the first one that matches returns true;
                    // unknown keys are ignored, and an empty list yields false.
                    for(Attribute attribute : rule.getAttrs()){
                        if("ExtensionName".equals(attribute.getKey())){
                            if(matchExtensionName(pathFile, attribute.getValue())){
                                return true;
                            }
                        }else if("MimeTypeFront".equals(attribute.getKey())){
                            try {
                                if(matchMagicNumber(pathFile, attribute.getValue(), false)){
                                    return true;
                                }
                            } catch (IOException e) {
                                // An I/O failure only skips this attribute; the loop goes on to
                                // the next one.
                                e.printStackTrace();
                            }
                        }else if("MimeTypeFurther".equals(attribute.getKey())){
                            try {
                                if(matchMagicNumber(pathFile, attribute.getValue(), true)){
                                    return true;
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            return false;
        }

        private boolean matchExtensionName(IFile pathFile, String value) {
            // Case-sensitive suffix test with a leading dot: value apk matches a.apk but not
            // a.APK, and not a file named just apk.
            return pathFile.getName().endsWith("."+value);
        }

        private boolean matchMagicNumber(IFile pathFile, String value, boolean further) throws IOException {
            // The front type comes from the file name alone through FileUtils; the further type is
            // asked of the FileFinder with the full path.
            String mimeType = further ? fileTree.getFileMimeType(pathFile.getPath(), further) : FileUtils.getMIMEType(pathFile.getName());
            // Substring test, so a returned type of image/png satisfies a value of image.
            return mimeType.contains(value);
        }
    }
}
