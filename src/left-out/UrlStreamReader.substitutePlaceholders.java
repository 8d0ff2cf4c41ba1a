// Out of the build: uncalled version B %1..%5 substitution of a component's script values (ValueProvider/ValueResolver: no such names in the build).
   static String substitutePlaceholders(String text, ValueProvider provider, int guard) {
      try {
         // Text without a percent sign is returned unchanged; otherwise the %dns loop below
         // returns the result.
         if (text.indexOf("%") != -1) {
            if (guard == 1710778201) {
               throw new IllegalStateException();
            }

            // %1 to %5 become the provider's values, or * when a value is too large
            int index = 1;
            while (index <= 5) {
               if (guard == 1710778201) {
                  throw new IllegalStateException();
               }

               // Each occurrence of %N is replaced in turn, searching again from the start, until
               // none of that index is left; only then does index move on.
               while (true) {
                  int position = text.indexOf("%" + index);
                  if (-1 == position) {
                     index++;
                     break;
                  }

                  String prefix = text.substring(0, position);
                  // Provider slot is index - 1, so %1 reads slot 0 and %5 reads slot 4.
                  int value = ValueResolver.getValue(provider, index - 1, 1848852878);
                  String replacement;
                  // For example, a value of 42 gives "42", while 999999999 or more gives "*".
                  if (value < 999999999) {
                     if (guard == 1710778201) {
                        throw new IllegalStateException();
                     }

                     replacement = Integer.toString(value);
                  } else {
                     replacement = "*";
                  }

                  // Two characters are dropped: "a%1b" with value 7 becomes "a7b", and "%12"
                  // becomes "72".
                  text = prefix + replacement + text.substring(2 + position);
               }
            }

            // %dns becomes the resolved host name, or the dotted address when no name is known
            while (true) {
               int position = text.indexOf("%dns");
               if (-1 == position) {
                  if (guard == 1710778201) {
                     throw new IllegalStateException();
                  }

                  return text;
               }

               // With no DNS request, each %dns is replaced by an empty string.
               String host = "";
               if (NetworkState.dnsRequest != null) {
                  if (guard == 1710778201) {
                     throw new IllegalStateException();
                  }

                  int address = NetworkState.dnsRequest.flags;
                  host = (address >> 24 & 255) + "." + (address >> 16 & 255) + "." + (address >> 8 & 255) + "." + (address & 255);
                  // A cached name, when present, replaces the dotted form.
                  if (null != NetworkState.dnsRequest.cachedValue) {
                     host = (String)NetworkState.dnsRequest.cachedValue;
                  }
               }

               // Four characters are skipped, the length of "%dns".
               text = text.substring(0, position) + host + text.substring(position + 4);
            }
         }

         return text;
      } catch (RuntimeException e) {
         throw Projectile.wrapException(e, "y.bs(" + ')');
      }
   }
