import java.awt.Canvas;
import java.awt.Component;
import java.awt.Graphics;

public final class CanvasWrapper extends Canvas {
   public static final int EVENT_UPDATE_CODE = 81;
   Component component;
   public static final int EVENT_FOCUS_CODE = 76;
   public static final int MAX_NAME_LENGTH = 1024;
   public static final int MAGIC_SEED = 19136800;
   static final int EVENT_PAINT_CODE = 1005;
   static final int EVENT_RESIZE_CODE = 1006;
   public static final int FLAG_VISIBLE = 256;

   public final void paintWrappedAlt(Graphics graphics) {
        component.paint(graphics);
   }

   public final void paintWrappedSecond(Graphics graphics) {
        component.paint(graphics);
   }

   public final void updateWrapped(Graphics graphics) {
        component.update(graphics);
   }

   public final void paintWrapped(Graphics graphics) {
        component.paint(graphics);
   }

   @Override
   public final void update(Graphics graphics) {
        try {
           this.component.update(graphics);
        } catch (RuntimeException e) {
           throw Projectile.wrapException(e, "dg.update(" + ')');
        }
   }
   
   @Override
   public final void paint(Graphics graphics) {
        try {
           this.component.paint(graphics);
        } catch (RuntimeException e) {
           throw Projectile.wrapException(e, "dg.paint(" + ')');
        }
   }

   public static String normalizeName(CharSequence name, NameFormat kind, int code) {
        try {
           if(null == name) {
              if(code <= -469479215) {
                 throw new IllegalStateException();
              }

              return null;
           } else {
              int start = 0;

              int length;
              int end;
              // Skip leading separators.
              for(end = name.length(); end > start; ++start) {
                 if(code <= -469479215) {
                    throw new IllegalStateException();
                 }

                 char first = name.charAt(start);
                 boolean separator;
                 if('\u00a0' == first) {
                    separator = true;
                 } else {
                    if(code <= -469479215) {
                       throw new IllegalStateException();
                    }

                    if(' ' == first) {
                       separator = true;
                    } else {
                       if(code <= -469479215) {
                          throw new IllegalStateException();
                       }

                       if('_' == first) {
                          separator = true;
                       } else {
                          if(code <= -469479215) {
                             throw new IllegalStateException();
                          }

                          if('-' == first) {
                             if(code <= -469479215) {
                                throw new IllegalStateException();
                             }

                             separator = true;
                          } else {
                             separator = false;
                          }
                       }
                    }
                 }

                 if(!separator) {
                    break;
                 }

                 if(code <= -469479215) {
                    throw new IllegalStateException();
                 }
              }

              // Skip trailing separators.
              while(end > start) {
                 if(code <= -469479215) {
                    throw new IllegalStateException();
                 }

                 char last = name.charAt(end - 1);
                 boolean separator;
                 if('\u00a0' == last) {
                    separator = true;
                 } else {
                    if(code <= -469479215) {
                       throw new IllegalStateException();
                    }

                    if(' ' == last) {
                       separator = true;
                    } else {
                       if(code <= -469479215) {
                          throw new IllegalStateException();
                       }

                       if('_' == last) {
                          separator = true;
                       } else {
                          if(code <= -469479215) {
                             throw new IllegalStateException();
                          }

                          if('-' == last) {
                             separator = true;
                          } else {
                             separator = false;
                          }
                       }
                    }
                 }

                 if(!separator) {
                    break;
                 }

                 if(code <= -469479215) {
                    throw new IllegalStateException();
                 }

                 --end;
              }

              length = end - start;
              if(length >= 1) {
                 if(code <= -469479215) {
                    throw new IllegalStateException();
                 }

                 if(length <= KindCodes.codeFor(kind, (short) 28853)) {
                    StringBuilder builder = new StringBuilder(length);

                    for(int index = start; index < end; ++index) {
                       char ch = name.charAt(index);
                       if(!TextUtil.isNameChar(ch, -1594180849)) {
                          if(code <= -469479215) {
                             throw new IllegalStateException();
                          }
                       } else {
                          char mapped;
                          switch(ch) {
                          case ' ':
                          case '-':
                          case '_':
                          case '\u00a0':
                             mapped = 95;
                             break;
                          case '#':
                          case '[':
                          case ']':
                             mapped = ch;
                             break;
                          case '\u00c0':
                          case '\u00c1':
                          case '\u00c2':
                          case '\u00c3':
                          case '\u00c4':
                          case '\u00e0':
                          case '\u00e1':
                          case '\u00e2':
                          case '\u00e3':
                          case '\u00e4':
                             mapped = 97;
                             break;
                          case '\u00c7':
                          case '\u00e7':
                             mapped = 99;
                             break;
                          case '\u00c8':
                          case '\u00c9':
                          case '\u00ca':
                          case '\u00cb':
                          case '\u00e8':
                          case '\u00e9':
                          case '\u00ea':
                          case '\u00eb':
                             mapped = 101;
                             break;
                          case '\u00cd':
                          case '\u00ce':
                          case '\u00cf':
                          case '\u00ed':
                          case '\u00ee':
                          case '\u00ef':
                             mapped = 105;
                             break;
                          case '\u00d1':
                          case '\u00f1':
                             mapped = 110;
                             break;
                          case '\u00d2':
                          case '\u00d3':
                          case '\u00d4':
                          case '\u00d5':
                          case '\u00d6':
                          case '\u00f2':
                          case '\u00f3':
                          case '\u00f4':
                          case '\u00f5':
                          case '\u00f6':
                             mapped = 111;
                             break;
                          case '\u00d9':
                          case '\u00da':
                          case '\u00db':
                          case '\u00dc':
                          case '\u00f9':
                          case '\u00fa':
                          case '\u00fb':
                          case '\u00fc':
                             mapped = 117;
                             break;
                          case '\u00df':
                             mapped = 98;
                             break;
                          case '\u00ff':
                          case '\u0178':
                             mapped = 121;
                             break;
                          default:
                             mapped = Character.toLowerCase(ch);
                          }

                          char out = mapped;
                          if('\u0000' == out) {
                             if(code <= -469479215) {
                                throw new IllegalStateException();
                             }
                          } else {
                             builder.append(out);
                          }
                       }
                    }

                    if(builder.length() == 0) {
                       if(code <= -469479215) {
                          throw new IllegalStateException();
                       }

                       return null;
                    }

                    return builder.toString();
                 }

                 if(code <= -469479215) {
                    throw new IllegalStateException();
                 }
              }

              return null;
           }
        } catch (RuntimeException e) {
           throw Projectile.wrapException(e, "dg.k(" + ')');
        }
   }

   CanvasWrapper(Component component) {
        try {
           this.component = component;
        } catch (RuntimeException e) {
           throw Projectile.wrapException(e, "dg.<init>(" + ')');
        }
   }
}
