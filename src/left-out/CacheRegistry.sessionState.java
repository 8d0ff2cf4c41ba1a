// Out of the build: unused version E static of CacheRegistry (nothing reads it; EventQueue is no built class).
   static EventQueue sessionState;
