/*
 * Pairs a study code with an integer revenue amount.
 */
package controlli;

/**
 * Classe di supporto
 *
 */
class Coppia {
   String codStudio;
   int ricavi;
   Coppia(String codStudio, int ricavi) {
       this.codStudio = codStudio;
       this.ricavi = ricavi;
   }
}
