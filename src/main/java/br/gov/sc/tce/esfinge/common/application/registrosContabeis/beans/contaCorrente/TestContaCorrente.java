/*
 * Manual check that prints ContaBanco instances built from ten-character strings with different
 * amounts of leading space, inside brackets so any padding in the output shows.
 */
package br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente;

import br.gov.sc.tce.esfinge.common.application.registrosContabeis.beans.contaCorrente.componente.ContaBanco;

public class TestContaCorrente {
public static void main(String args[]) {
try {
    // An exception from any constructor stops the run and is printed by the catch below.
    ContaBanco[] cb =
            new ContaBanco[]{
                    new ContaBanco("     12345"),
                    new ContaBanco("    123456"),
                    new ContaBanco("0123456789")
            };
    for (int i = 0; i < cb.length; i++) {
        System.out.println(new StringBuilder().append("[").append(cb[i]).append("]").toString());
    }
}
catch (Exception e) {
    e.printStackTrace();
}
    }
}
