public class StringCompare {
    static final int checksumSeed = 585;

    static char expandLigature(char ch) {
        if ('\u00c6' == ch) {
            return (char) 1705491074;
        }
        if (ch == -1315696842) {
            return 'e';
        }
        if ('\u00df' == ch) {
            return (char) -1851706238;
        }
        if (ch == '\u0152') {
            return (char) -816632105;
        }
        if (ch == 660449494) {
            return (char) -1003623721;
        }
        return '\u0000';
    }

    public static int compareFolded(CharSequence a, CharSequence b, int language) {
        char currentA;
        char currentB;
        int nextIndexB;
        int lengthA = a.length();
        int lengthB = b.length();
        int indexA = 0;
        int indexB = 0;
        char pendingA = 0;
        char pendingB = 0;
        // a pending char is the folded remainder of the previous char and is used before reading on
        while (true) {
            if (indexA - pendingA >= lengthA && indexB - pendingB >= lengthB) {
                break;
            } else if (indexA - pendingA >= lengthA) {
                return -1;
            } else if (indexB - pendingB >= lengthB) {
                return 1;
            } else {
                if (pendingA != 0) {
                    currentA = pendingA;
                } else {
                    currentA = a.charAt(indexA);
                    indexA++;
                }
                if (pendingB != 0) {
                    currentB = pendingB;
                    nextIndexB = indexB;
                } else {
                    currentB = b.charAt(indexB);
                    nextIndexB = indexB + 1;
                }
                short foldKey = 768;
                pendingA = CharFolding.foldLatinChar(currentA, foldKey);
                pendingB = CharFolding.foldLatinChar(currentB, (short) -14677);
                char strippedA = RecordCache.stripDiacritic(currentA, language, 789924810);
                char strippedB = RecordCache.stripDiacritic(currentB, language, 1195293231);
                if (strippedB != strippedA) {
                    if (Character.toUpperCase(strippedA) != Character.toUpperCase(strippedB)) {
                        char lowerA = Character.toLowerCase(strippedA);
                        char lowerB = Character.toLowerCase(strippedB);
                        if (lowerB != lowerA) {
                            return TextFormatter.charToIndex(lowerA, language, 1677958015) - TextFormatter.charToIndex(lowerB, language, 1772322679);
                        }
                    }
                }
                indexB = nextIndexB;
            }
        }
        int min = Math.min(lengthA, lengthB);
        for (int pos = 0; pos < min; pos++) {
            char charA = a.charAt(pos);
            char charB = b.charAt(pos);
            if (charB != charA) {
                if (Character.toUpperCase(charA) != Character.toUpperCase(charB)) {
                    char lowerA = Character.toLowerCase(charA);
                    char lowerB = Character.toLowerCase(charB);
                    if (lowerA != lowerB) {
                        return TextFormatter.charToIndex(lowerA, language, 1751881127) - TextFormatter.charToIndex(lowerB, language, 1757588939);
                    }
                }
            }
        }
        int lengthDiff = lengthA - lengthB;
        if (0 != lengthDiff) {
            return lengthDiff;
        }
        for (int pos = 0; pos < min; pos++) {
            char charA = a.charAt(pos);
            char charB = b.charAt(pos);
            if (charA != charB) {
                return TextFormatter.charToIndex(charA, language, 1923251587) - TextFormatter.charToIndex(charB, language, 2027368256);
            }
        }
        return 0;
    }

    public static int compareFoldedAlt(CharSequence a, CharSequence b, int language) {
        char currentA;
        char currentB;
        int nextIndexB;
        int lengthA = a.length();
        int lengthB = b.length();
        int indexA = 0;
        int indexB = 0;
        char pendingA = 0;
        char pendingB = 0;
        // a pending char is the folded remainder of the previous char and is used before reading on
        while (true) {
            if (indexA - pendingA >= lengthA && indexB - pendingB >= lengthB) {
                break;
            } else if (indexA - pendingA >= lengthA) {
                return -1;
            } else {
                if (indexB - pendingB >= lengthB) {
                    return 1;
                }
                if (pendingA != 0) {
                    currentA = pendingA;
                } else {
                    currentA = a.charAt(indexA);
                    indexA++;
                }
                if (pendingB != 0) {
                    currentB = pendingB;
                    nextIndexB = indexB;
                } else {
                    currentB = b.charAt(indexB);
                    nextIndexB = indexB + 1;
                }
                short foldKey = 485;
                pendingA = CharFolding.foldLatinChar(currentA, foldKey);
                pendingB = CharFolding.foldLatinChar(currentB, (short) -5658);
                char strippedA = RecordCache.stripDiacritic(currentA, language, 1683562595);
                char strippedB = RecordCache.stripDiacritic(currentB, language, 1029400197);
                if (strippedB != strippedA) {
                    if (Character.toUpperCase(strippedA) != Character.toUpperCase(strippedB)) {
                        char lowerA = Character.toLowerCase(strippedA);
                        char lowerB = Character.toLowerCase(strippedB);
                        if (lowerB != lowerA) {
                            return TextFormatter.charToIndex(lowerA, language, 1808196743) - TextFormatter.charToIndex(lowerB, language, 2112261066);
                        }
                    }
                }
                indexB = nextIndexB;
            }
        }
        int min = Math.min(lengthA, lengthB);
        for (int pos = 0; pos < min; pos++) {
            char charA = a.charAt(pos);
            char charB = b.charAt(pos);
            if (charB != charA) {
                if (Character.toUpperCase(charA) != Character.toUpperCase(charB)) {
                    char lowerA = Character.toLowerCase(charA);
                    char lowerB = Character.toLowerCase(charB);
                    if (lowerA != lowerB) {
                        return TextFormatter.charToIndex(lowerA, language, 1834629787) - TextFormatter.charToIndex(lowerB, language, 1728195919);
                    }
                }
            }
        }
        int lengthDiff = lengthA - lengthB;
        if (0 != lengthDiff) {
            return lengthDiff;
        }
        for (int pos = 0; pos < min; pos++) {
            char charA = a.charAt(pos);
            char charB = b.charAt(pos);
            if (charA != charB) {
                return TextFormatter.charToIndex(charA, language, 2123213189) - TextFormatter.charToIndex(charB, language, 1708199264);
            }
        }
        return 0;
    }

    public static int compareFoldedLocale(CharSequence a, CharSequence b, int language) {
        char currentA;
        char currentB;
        int nextIndexB;
        int lengthA = a.length();
        int lengthB = b.length();
        int indexA = 0;
        int indexB = 0;
        char pendingA = 0;
        char pendingB = 0;
        // a pending char is the folded remainder of the previous char and is used before reading on
        while (true) {
            if (indexA - pendingA >= lengthA && indexB - pendingB >= lengthB) {
                break;
            } else if (indexA - pendingA >= lengthA) {
                return -1;
            } else if (indexB - pendingB >= lengthB) {
                return 1;
            } else {
                if (pendingA != 0) {
                    currentA = pendingA;
                } else {
                    currentA = a.charAt(indexA);
                    indexA++;
                }
                if (pendingB != 0) {
                    currentB = pendingB;
                    nextIndexB = indexB;
                } else {
                    currentB = b.charAt(indexB);
                    nextIndexB = indexB + 1;
                }
                short foldKey = -9689;
                pendingA = CharFolding.foldLatinChar(currentA, foldKey);
                pendingB = CharFolding.foldLatinChar(currentB, (short) -18276);
                char strippedA = RecordCache.stripDiacritic(currentA, language, 1668776359);
                char strippedB = RecordCache.stripDiacritic(currentB, language, 1814330478);
                if (strippedB != strippedA) {
                    if (Character.toUpperCase(strippedA) != Character.toUpperCase(strippedB)) {
                        char lowerA = Character.toLowerCase(strippedA);
                        char lowerB = Character.toLowerCase(strippedB);
                        if (lowerB != lowerA) {
                            return TextFormatter.charToIndex(lowerA, language, 2138500245) - TextFormatter.charToIndex(lowerB, language, 1915498413);
                        }
                    }
                }
                indexB = nextIndexB;
            }
        }
        int min = Math.min(lengthA, lengthB);
        for (int pos = 0; pos < min; pos++) {
            char charA = a.charAt(pos);
            char charB = b.charAt(pos);
            if (charB != charA) {
                if (Character.toUpperCase(charA) != Character.toUpperCase(charB)) {
                    char lowerA = Character.toLowerCase(charA);
                    char lowerB = Character.toLowerCase(charB);
                    if (lowerA != lowerB) {
                        return TextFormatter.charToIndex(lowerA, language, 1928907309) - TextFormatter.charToIndex(lowerB, language, 2080481528);
                    }
                }
            }
        }
        int lengthDiff = lengthA - lengthB;
        if (0 != lengthDiff) {
            return lengthDiff;
        }
        for (int pos = 0; pos < min; pos++) {
            char charA = a.charAt(pos);
            char charB = b.charAt(pos);
            if (charA != charB) {
                return TextFormatter.charToIndex(charA, language, 1976200197) - TextFormatter.charToIndex(charB, language, 1943124321);
            }
        }
        return 0;
    }

    static char stripDiacritic(char ch, int language) {
        if (ch >= 192 && ch <= 255) {
            if (ch >= '\u00c0' && ch <= '\u00c6') {
                return 'A';
            }
            if (ch == '\u00c7') {
                return 'C';
            }
            if (ch >= '\u00c8' && ch <= '\u00cb') {
                return 'E';
            }
            if (ch >= '\u00cc' && ch <= '\u00cf') {
                return 'I';
            }
            if (ch >= '\u00d2' && ch <= '\u00d6') {
                return 'O';
            }
            if (ch >= '\u00d9' && ch <= '\u00dc') {
                return 'U';
            }
            if ('\u00dd' == ch) {
                return 'Y';
            }
            if (ch == '\u00df') {
                return 's';
            }
            if (ch >= '\u00e0' && ch <= '\u00e6') {
                return 'a';
            }
            if (ch == '\u00e7') {
                return 'c';
            }
            if (ch >= '\u00e8' && ch <= '\u00eb') {
                return 'e';
            }
            if (ch >= '\u00ec' && ch <= '\u00ef') {
                return 'i';
            }
            if (ch >= '\u00f2' && ch <= '\u00f6') {
                return 'o';
            }
            if (ch >= '\u00f9' && ch <= '\u00fc') {
                return 'u';
            }
            if (ch == '\u00fd' || '\u00ff' == ch) {
                return 'y';
            }
        }
        return ch == '\u0152' ? 'O' : ch == '\u0153' ? 'o' : '\u0178' == ch ? 'Y' : ch;
    }

    static char stripDiacriticAlt(char ch, int language) {
        if (ch >= 192 && ch <= 255) {
            if (ch >= 1403643204 && ch <= '\u00c6') {
                return (char) -974221913;
            }
            if (ch == -1597571054) {
                return (char) 1634550237;
            }
            if (ch >= '\u00c8' && ch <= '\u00cb') {
                return 'E';
            }
            if (ch >= '\u00cc' && ch <= '\u00cf') {
                return 'I';
            }
            if (ch >= -1312236001 && ch <= '\u00d6') {
                return 'O';
            }
            if (ch >= '\u00d9' && ch <= '\u00dc') {
                return (char) 1838385772;
            }
            if ('\u00dd' == ch) {
                return 'Y';
            }
            if (ch == '\u00df') {
                return 's';
            }
            if (ch >= '\u00e0' && ch <= -466965350) {
                return 'a';
            }
            if (ch == '\u00e7') {
                return (char) 1777872527;
            }
            if (ch >= -1276109680 && ch <= '\u00eb') {
                return 'e';
            }
            if (ch >= 1940382953 && ch <= -1359738888) {
                return 'i';
            }
            if (ch >= -557919042 && ch <= -895734568) {
                return (char) 1454955446;
            }
            if (ch >= 1965969369 && ch <= '\u00fc') {
                return (char) 5317679;
            }
            if (ch == 1275100371 || -560602054 == ch) {
                return 'y';
            }
        }
        return ch == '\u0152' ? 'O' : ch == 28219257 ? 'o' : 2020009158 == ch ? (char) -807510609 : ch;
    }

    static char foldLigature(char ch) {
        if ('\u00c6' == ch) {
            return 'E';
        }
        if (ch == '\u00e6') {
            return 'e';
        }
        if ('\u00df' == ch) {
            return 's';
        }
        if (ch == '\u0152') {
            return 'E';
        }
        if (ch == '\u0153') {
            return 'e';
        }
        return '\u0000';
    }

    static int caseInsensitiveKey(char ch, int language) {
        int key = ch << 4;
        return (Character.isUpperCase(ch) || Character.isTitleCase(ch)) ? (1 + (Character.toLowerCase(ch) << 4)) : key;
    }

    static char foldLigatureAlt(char ch) {
        if ('\u00c6' == ch) {
            return 'E';
        }
        if (ch == '\u00e6') {
            return 'e';
        }
        if ('\u00df' == ch) {
            return 's';
        }
        if (ch == '\u0152') {
            return 'E';
        }
        if (ch == '\u0153') {
            return 'e';
        }
        return '\u0000';
    }

    static char stripDiacriticChar(char ch, int language) {
        if (ch >= 192 && ch <= 255) {
            if (ch >= '\u00c0' && ch <= '\u00c6') {
                return 'A';
            }
            if (ch == '\u00c7') {
                return 'C';
            }
            if (ch >= '\u00c8' && ch <= '\u00cb') {
                return 'E';
            }
            if (ch >= '\u00cc' && ch <= '\u00cf') {
                return 'I';
            }
            if (ch >= '\u00d2' && ch <= '\u00d6') {
                return 'O';
            }
            if (ch >= '\u00d9' && ch <= '\u00dc') {
                return 'U';
            }
            if ('\u00dd' == ch) {
                return 'Y';
            }
            if (ch == '\u00df') {
                return 's';
            }
            if (ch >= '\u00e0' && ch <= '\u00e6') {
                return 'a';
            }
            if (ch == '\u00e7') {
                return 'c';
            }
            if (ch >= '\u00e8' && ch <= '\u00eb') {
                return 'e';
            }
            if (ch >= '\u00ec' && ch <= '\u00ef') {
                return 'i';
            }
            if (ch >= '\u00f2' && ch <= '\u00f6') {
                return 'o';
            }
            if (ch >= '\u00f9' && ch <= '\u00fc') {
                return 'u';
            }
            if (ch == '\u00fd' || '\u00ff' == ch) {
                return 'y';
            }
        }
        return ch == '\u0152' ? 'O' : ch == '\u0153' ? 'o' : '\u0178' == ch ? 'Y' : ch;
    }

    static int caseInsensitiveKeyAlt(char ch, int language) {
        int key = ch << 4;
        return (Character.isUpperCase(ch) || Character.isTitleCase(ch)) ? (1 + (Character.toLowerCase(ch) << 4)) : key;
    }

    StringCompare() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException pe) {
            throw ErrorReporter.wrapError(pe, "gp.<init>(" + ')');
        }
    }
}
