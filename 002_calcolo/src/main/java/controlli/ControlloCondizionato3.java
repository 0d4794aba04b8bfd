/*
 * Conditional check with the "then" outcome inverted: when the nested "if" check passes, this
 * check fails if the "then" check passes and passes if it fails. Definition parsing, the one-shot
 * error override and message building are inherited unchanged.
 */
package controlli;

import zaldaNo.NonCoerenzaException;

import java.util.Hashtable;

public class ControlloCondizionato3 extends ControlloCondizionato {
    ControlloCondizionato3(String definizione, Hashtable listaModel, String nomeQuadro) throws NonCoerenzaException {
        super(definizione, listaModel, nomeQuadro);
    }

    public boolean verifica() {
      esito = true;
      gc_If.verifica();
      if (gc_If.getEsito()) {
          gc_Then.verifica();
          esito = !gc_Then.getEsito();
          if (!esito)
              if ((thisCampiMsg != null) && (thisCodErrore != 0)) {
                  codErrore = thisCodErrore;
                  campiMsg = thisCampiMsg;
                  thisCodErrore = 0;
                  thisCampiMsg = null;
              }
      }
      if (!esito)
          creaMessaggioErrore();
      return esito;
    }
}
